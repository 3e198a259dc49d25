/*
 * Stores block wrappers registered through add, and apply swaps each wrapped block's baked models
 * in the given map for wrapped ones; clear empties the list.
 */
package us.ixdador.stope.impl.client;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_773;

/** Replaces the baked models of a block's states with wrapped ones, after baking. */
public final class ModelWraps {
	private ModelWraps() {
	}

	private record Wrap(Supplier<? extends class_2248> block, UnaryOperator<class_1087> wrapper) {
	}

	private static final List<Wrap> WRAPS = new CopyOnWriteArrayList<>();

	public static void add(Supplier<? extends class_2248> block, UnaryOperator<class_1087> wrap) {
		WRAPS.add(new Wrap(block, wrap));
	}

	static void apply(Map<class_2960, class_1087> models) {
		for (var wrap : WRAPS) {
			// The block supplier is resolved only here, when apply runs, not when add is called.
			for (var state : wrap.block().get().method_9595().method_11662()) {
				// computeIfPresent leaves ids with no baked model untouched, and a block
				// registered twice gets both wrappers in registration order, the second wrapping
				// the first's result.
				models.computeIfPresent(class_773.method_3340(state), (id, model) -> wrap.wrapper().apply(model));
			}
		}
	}

	/** Forgets everything registered. */
	static void clear() {
		WRAPS.clear();
	}
}
