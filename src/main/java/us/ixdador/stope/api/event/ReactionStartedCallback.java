package us.ixdador.stope.api.event;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.group.MobGroup;
import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a reaction starts for a group, or for a single [mob] of it.
/// [currentReaction] is null when no reaction is current.
@FunctionalInterface
@ApiStatus.Experimental
public interface ReactionStartedCallback {
	Event<ReactionStartedCallback> EVENT = CallbackEvents.reactionStartedListeners;

	/**
	 * A null mob means the reaction is for the whole group. stage is passed through as an int.
	 */
	void onReactionStarted(
		MobGroup group,
		class_2960 reaction,
		@Nullable class_2960 currentReaction,
		@Nullable class_1308 mob,
		@Nullable class_1297 source,
		int stage);
}
