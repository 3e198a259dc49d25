package us.ixdador.stope.api.reaction;

import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.reaction.Registry;

/** Entry point for registering mob reactions. */
@ApiStatus.Experimental
public final class Reactions {

	private Reactions() {
	}

	/**
	 * Registers a reaction under {@code id}. {@code parameters} are the JSON keys a binding may supply;
	 * {@code factory} builds the {@link Reaction} from the parsed params.
	 */
	public static void register(class_2960 id, Set<String> parameters, Function<ReactionParams, Reaction> factory) {
		// A null id or factory fails here, before anything reaches the registry.
		Objects.requireNonNull(id, "id");
		Objects.requireNonNull(factory, "factory");
		Registry.registerReaction(id, parameters, factory);
	}

	/** Whether a reaction is registered under {@code id}. */
	public static boolean isRegistered(class_2960 id) {
		// Registered means the registry lookup returns non-null for this id.
		return Registry.reaction(id) != null;
	}
}
