package us.ixdador.stope.impl.ai;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_5354;

/**
 * The goal-path attack of {@link ControlDriver}: holds the target slot for the life of the order,
 * at priority 0, and keeps a neutral mob angry at the target.
 */
final class StopeTargetGoal extends class_1352 {
	private final class_1308 mob;
	private final ControlState state;

	StopeTargetGoal(class_1308 mob, ControlState state) {
		this.mob = mob;
		this.state = state;
		// Claims a single flag, leaving the flags StopeMoveGoal claims free, so move and attack
		// orders can run together.
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
	}

	@Override
	public boolean method_6264() {
		return ControlDriver.attackValid(mob, state);
	}

	@Override
	public boolean method_6266() {
		return ControlDriver.attackValid(mob, state);
	}

	@Override
	public void method_6269() {
		apply();
	}

	/** Reapplies the order whenever something else has changed the mob's target. */
	@Override
	public void method_6268() {
		// Compared by identity, so any other goal retargeting the mob is undone on the next tick.
		if (mob.method_5968() != state.target) {
			apply();
		}
	}

	/** Set the target slot and, for a neutral mob, its anger. */
	private void apply() {
		mob.method_5980(state.target);
		// Anger is renewed only through apply, so only on start or after a retarget.
		if (mob instanceof class_5354 neutral) {
			neutral.method_29513(state.target.method_5667());
			neutral.method_29509();
		}
	}
}
