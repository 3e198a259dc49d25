/*
 * Declares the listener type for breeding; implementations added through EVENT receive the level,
 * both parents, the baby and the player in onBred.
 */
package us.ixdador.stope.api.event;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when two animals breed and a baby is produced.
@FunctionalInterface
@ApiStatus.Experimental
public interface AnimalBredCallback {
	/**
	 * Same object as CallbackEvents.animalBredListeners, so both names reach the same listeners.
	 */
	Event<AnimalBredCallback> EVENT = CallbackEvents.animalBredListeners;

	void onBred(class_3218 level, class_1429 parent, class_1429 partner, class_1296 baby, class_3222 player);
}
