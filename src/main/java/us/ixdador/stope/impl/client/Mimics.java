package us.ixdador.stope.impl.client;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.render.MimicSource;

/** Blocks that take on the model and tint of another block state. */
public final class Mimics {
	private Mimics() {
	}

	/**
	 * BLOCKS is the source of truth. The set is a lazy cache of it, and null means it must be
	 * rebuilt.
	 */
	private static final List<Supplier<? extends class_2248>> BLOCKS = new CopyOnWriteArrayList<>();
	@Nullable private static volatile Set<class_2248> blocks;

	/** Makes a block show the model and tint of the state its source provides. */
	public static void register(Supplier<? extends class_2248> block, MimicSource source) {
		track(block);
		ModelWraps.add(block, base -> ClientPlatform.mimicModel(base, source));
		BlockTints.mimic(block, source);
	}

	/** Lets these blocks count as mimics, without wrapping their models. */
	static void track(Supplier<? extends class_2248> block) {
		BLOCKS.add(block);
		// Drops the cache so the next lookup includes this block.
		blocks = null;
	}

	/**
	 * The state the source provides, or null where there is none, it does not render as a model or it
	 * is a mimic itself.
	 */
	@Nullable
	public static class_2680 mimicked(MimicSource source, class_1920 level, class_2338 pos) {
		var state = source.stateAt(level, pos);
		// Refuses a state whose block is itself a mimic, so one mimic never shows another.
		if (state == null || state.method_26217() != class_2464.field_11458 || isMimic(state.method_26204())) return null;
		return state;
	}

	/** Forgets everything registered. */
	static void clear() {
		BLOCKS.clear();
		BlockTints.clear();
		blocks = null;
	}

	public static class_1087 modelOf(class_2680 state) {
		return class_310.method_1551().method_1541().method_3349(state);
	}

	private static boolean isMimic(class_2248 block) {
		Set<class_2248> registered = blocks;
		if (registered == null) {
			// Suppliers are only resolved here, on first lookup. A block tracked twice appears
			// once.
			registered = Set.copyOf(BLOCKS.stream().map(Supplier::get).toList());
			blocks = registered;
		}
		return registered.contains(block);
	}

	static int mimicColor(MimicSource source, class_1920 level, class_2338 pos, int tintIndex) {
		class_2680 mimicked = mimicked(source, level, pos);
		// Returns -1 where nothing is mimicked. Otherwise the colour comes from the mimicked state
		// at this position.
		return mimicked == null ? -1 : class_310.method_1551().method_1505().method_1697(mimicked, level, pos, tintIndex);
	}
}
