package us.ixdador.stope.impl.ai;

import java.util.EnumSet;

import net.minecraft.class_1314;
import net.minecraft.class_1352;

/**
 * The goal-path movement of {@link ControlDriver}: walks the current move order with the mob's
 * navigation, for a mob without a brain to carry a memory. Added at priority 0.
 */
final class StopeMoveGoal extends class_1352 {
	private final class_1314 mob;
	private final ControlState state;

	StopeMoveGoal(class_1314 mob, ControlState state) {
		this.mob = mob;
		this.state = state;
		// Claims both flag kinds, so other goals needing either one are held off while this goal
		// runs.
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		return ControlDriver.wantsToMove(mob, state);
	}

	@Override
	public boolean method_6266() {
		return ControlDriver.wantsToMove(mob, state);
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	@Override
	public void method_6269() {
		// Drops any current path so the first leg starts from a stopped mob.
		mob.method_5942().method_6340();
		ControlDriver.steer(mob, state);
	}

	@Override
	public void method_6268() {
		// HOLD needs holdTick every tick, not only when navigation finishes.
		if (ControlDriver.holding(state)) {
			ControlDriver.holdTick(mob, state);
		} else if (mob.method_5942().method_6357()) {
			// legDone ends a short-stopped POINT leg or re-steers.
			ControlDriver.legDone(mob, state);
		}
	}

	@Override
	public void method_6270() {
		// Stops the leg in progress when the order ends or is preempted.
		mob.method_5942().method_6340();
	}
}
