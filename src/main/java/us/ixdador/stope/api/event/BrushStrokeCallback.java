package us.ixdador.stope.api.event;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.BlockEvents;

/// Fired when a player brushes a block.
@FunctionalInterface
@ApiStatus.Experimental
public interface BrushStrokeCallback {
	/**
	 * Like BlockChangedCallback, this event is held in BlockEvents.
	 */
	Event<BrushStrokeCallback> EVENT = BlockEvents.brushStrokeListeners;

	/// [pos] is the brushed block.
	void onBrushStroke(class_3218 level, class_1657 player, class_2338 pos);
}
