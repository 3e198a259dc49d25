/*
 * Declares the listener type for a sapling growing into a tree; listeners registered on EVENT
 * receive the level, pos and state in onTreeGrown.
 */
package us.ixdador.stope.api.event;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a sapling grows into a tree.
@FunctionalInterface
@ApiStatus.Experimental
public interface TreeGrownCallback {
	/**
	 * Same object as CallbackEvents.treeGrownListeners.
	 */
	Event<TreeGrownCallback> EVENT = CallbackEvents.treeGrownListeners;

	void onTreeGrown(class_3218 level, class_2338 pos, class_2680 state);
}
