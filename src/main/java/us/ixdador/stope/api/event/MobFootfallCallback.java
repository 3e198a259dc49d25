package us.ixdador.stope.api.event;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired server-side when a mob steps on a block.
/// The mob counterpart of [PlayerFootfallCallback].
@FunctionalInterface
@ApiStatus.Experimental
public interface MobFootfallCallback {
	Event<MobFootfallCallback> EVENT = CallbackEvents.mobFootfallListeners;

	/**
	 * Same shape as PlayerFootfallCallback, with a class_1308 in place of the player.
	 */
	void onMobFootfall(class_1308 mob, class_3218 level, class_2338 pos, class_2680 state);
}
