package us.ixdador.stope.api.event;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired server-side when a mob acquires, drops, or swaps its attack target.
@FunctionalInterface
@ApiStatus.Experimental
public interface MobTargetChangedCallback {
	/**
	 * On a swap, both targets are non-null. On acquiring, only newTarget is set; on dropping, only
	 * oldTarget.
	 */
	Event<MobTargetChangedCallback> EVENT = CallbackEvents.mobTargetChangedListeners;

	/// [oldTarget] is null on acquiring a target, [newTarget] is null on dropping one.
	void onTargetChanged(class_1308 mob, @Nullable class_1309 oldTarget, @Nullable class_1309 newTarget);
}
