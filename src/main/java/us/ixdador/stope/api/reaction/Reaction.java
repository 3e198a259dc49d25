package us.ixdador.stope.api.reaction;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * A mob reaction, registered via {@link Reactions}.
 *
 * <p>A reaction that needs no ongoing work does it in {@link #start} and returns {@code null}.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface Reaction {

	/**
	 * Begins the reaction for {@code ctx}, or returns {@code null} if it needs no run.
	 */
	@Nullable Run start(ReactionContext ctx);

	/** A started reaction. */
	interface Run {

		/** Advances one tick. */
		boolean tick(ReactionContext ctx);

		/** Called when the run stops. A no-op by default. */
		default void stop(ReactionContext ctx) {
		}
	}
}
