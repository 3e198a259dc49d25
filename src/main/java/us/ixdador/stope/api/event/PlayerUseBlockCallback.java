package us.ixdador.stope.api.event;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a player uses (right-clicks) a block.
/// The returned result decides the outcome of the interaction.
@FunctionalInterface
@ApiStatus.Experimental
public interface PlayerUseBlockCallback {
	Event<PlayerUseBlockCallback> EVENT = CallbackEvents.playerUseBlockListeners;

	/**
	 * level is typed class_1937, not class_3218, so this can be reached outside server levels.
	 */
	class_1269 onUseBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hitResult);
}
