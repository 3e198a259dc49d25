package us.ixdador.stope.api.event;

import net.minecraft.class_1297;
import net.minecraft.class_1308;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.group.MobGroup;
import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a member of a [MobGroup] dies.
@FunctionalInterface
@ApiStatus.Experimental
public interface MobGroupMemberKilledCallback {
	/**
	 * killer may be null. killerIsPlayer is a separate flag, so listeners need not inspect
	 * killer's type.
	 */
	Event<MobGroupMemberKilledCallback> EVENT = CallbackEvents.mobGroupMemberKilledListeners;

	/// `killerIsPlayer` is true when the kill is credited to a player.
	void onMemberKilled(MobGroup group, class_1308 member, @Nullable class_1297 killer, boolean killerIsPlayer);
}
