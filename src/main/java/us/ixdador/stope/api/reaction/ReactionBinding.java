package us.ixdador.stope.api.reaction;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.reaction.BindingParser;
import us.ixdador.stope.impl.reaction.BindingSpec;

/**
 * A parsed reaction binding: a trigger (or {@code null} for a standing binding) and the reaction it
 * fires.
 */
@ApiStatus.Experimental
public final class ReactionBinding {

	static {
		// Runs at class init and lets the impl package read a binding's spec without a public
		// accessor.
		BindingSpec.setAccess(binding -> binding.spec);
	}

	private final BindingSpec spec;

	private ReactionBinding(BindingSpec spec) {
		this.spec = spec;
	}

	/**
	 * Parses one binding, reporting any problem as an {@link IllegalArgumentException}.
	 */
	public static ReactionBinding parse(JsonObject json, String defaultNamespace) {
		return new ReactionBinding(BindingParser.parse(json, defaultNamespace));
	}

	/**
	 * This binding without the triggers {@code drop} names, or {@code null} if nothing remains.
	 */
	@Nullable
	public ReactionBinding without(Predicate<class_2960> drop) {
		// A null rest means every trigger was dropped.
		var rest = BindingSpec.without(spec, drop);
		return rest == null ? null : new ReactionBinding(rest);
	}

	/** The trigger id, or {@code null} for a standing binding. */
	public @Nullable class_2960 trigger() {
		return spec.trigger();
	}

	/** The id of the reaction this binding fires. */
	public class_2960 reaction() {
		return spec.reactionId();
	}

	@Override
	public String toString() {
		// Standing bindings have no trigger and print as "standing -> <reaction id>".
		return (spec.trigger() == null ? "standing" : spec.trigger().toString()) + " -> " + spec.reactionId();
	}
}
