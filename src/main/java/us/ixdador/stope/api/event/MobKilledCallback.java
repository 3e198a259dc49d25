/*
 * Declares the listener type for mob deaths; implementations registered on EVENT receive the dying
 * mob, the damage source and the killer in onMobKilled.
 */
package us.ixdador.stope.api.event;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired server-side when a mob dies.
@FunctionalInterface
@ApiStatus.Experimental
public interface MobKilledCallback {
	/**
	 * Same object as CallbackEvents.mobKilledListeners.
	 */
	Event<MobKilledCallback> EVENT = CallbackEvents.mobKilledListeners;

	void onMobKilled(class_1308 mob, class_1282 source, @Nullable class_1297 killer);
}
