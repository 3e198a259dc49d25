package us.ixdador.stope.api.event;

import net.minecraft.class_1308;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.group.MobGroup;
import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a mob's group membership changes. [oldGroup]/[newGroup] are null when the mob
/// joins or leaves a group respectively.
@FunctionalInterface
@ApiStatus.Experimental
public interface MobGroupChangedCallback {
	Event<MobGroupChangedCallback> EVENT = CallbackEvents.mobGroupChangedListeners;

	/**
	 * Either group may be null, so listeners must null-check both before use.
	 */
	void onGroupChanged(class_1308 mob, @Nullable MobGroup oldGroup, @Nullable MobGroup newGroup);
}
