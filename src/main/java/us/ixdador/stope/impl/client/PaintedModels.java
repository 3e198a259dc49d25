package us.ixdador.stope.impl.client;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_777;

import us.ixdador.stope.api.client.render.PaintSource;
import us.ixdador.stope.api.client.render.PaintedBox;

/**
 * Builds painted quads by cropping a paint model's quads to visible faces. Tinted quads get their
 * tint index moved into a per-slot range, so the colour can be looked up from the slot's paint.
 */
public final class PaintedModels {
	/**
	 * With SLOTS slots the painted tint indices run from 65536 to 69631.
	 */
	public static final int SLOTS = PaintedBox.SLOTS;
	public static final long SEED = 42;
	/** First tint index used for painted quads. */
	private static final int BASE = 65536;
	/** Tint indices reserved for each slot. */
	private static final int PER_SLOT = 256;

	private PaintedModels() {
	}

	/** Quads by their cull side, and the quads that are never culled. */
	public record Quads(Map<class_2350, List<class_777>> culled, List<class_777> unculled) {
	}

	/** The painted quads for one slot: each visible face cropped from the source quads on its side. */
	public static Quads build(List<PaintedFaces.Face> faces, Function<class_2350, List<class_777>> quadsOf, int slot) {
		Map<class_2350, List<class_777>> culled = new EnumMap<>(class_2350.class);
		List<class_777> unculled = new ArrayList<>();
		for (var face : faces) {
			for (var quad : sourceQuads(face.side(), quadsOf)) {
				QuadCrop.crop(quad.method_3357(), face).ifPresent(cropped -> {
					// Only tint indices 0..255 are remapped. For example, slot 2 with tint 1 gives
					// 65536 + 512 + 1 = 66049. An index of -1 or one out of range is kept.
					var painted = new class_777(cropped, quad.method_3359() >= 0 && quad.method_3359() < PER_SLOT
							? BASE + slot * PER_SLOT + quad.method_3359() : quad.method_3359(), face.side(),
							quad.method_35788(), quad.method_24874());
					// Only faces on the block boundary go into the culled map.
					if (face.cull()) culled.computeIfAbsent(face.side(), d -> new ArrayList<>()).add(painted);
					else unculled.add(painted);
				});
			}
		}
		return new Quads(culled, unculled);
	}

	/**
	 * The quads a face is cropped from: those culled against that side; or, where there are none, the
	 * unculled quads facing that side whose vertices all lie on the block's boundary plane there.
	 */
	private static List<class_777> sourceQuads(class_2350 side, Function<class_2350, List<class_777>> quadsOf) {
		var on = quadsOf.apply(side);
		// Quads culled against the side are preferred.
		if (!on.isEmpty()) return on;
		float coord = side.method_10171() == class_2350.class_2352.field_11056 ? 1 : 0;
		int axis = side.method_10166().ordinal();
		var facing = new ArrayList<class_777>();
		// A null side yields the unculled quads.
		for (var quad : quadsOf.apply(null)) {
			if (quad.method_3358() != side) continue;
			var v = quad.method_3357();
			boolean onFace = true;
			for (int i = 0; i < 4 && onFace; i++) {
				// Each vertex is read at a stride of 8 ints. The axis ordinal picks its x, y or z,
				// compared exactly with 0 or 1.
				onFace = Float.intBitsToFloat(v[i * QuadCrop.STRIDE + axis]) == coord;
			}
			if (onFace) facing.add(quad);
		}
		return facing;
	}

	/** The model of the paint state. */
	public static class_1087 paintModel(class_2680 paint) {
		return Mimics.modelOf(paint);
	}

	/** Whether a tint index names a painted face at all. */
	public static boolean isPainted(int tintIndex) {
		return tintIndex >= BASE;
	}

	/** The colour a painted tint index stands for, or -1 where the slot holds no paint. */
	public static int paintColor(PaintSource source, class_1920 level, class_2338 pos, int tintIndex) {
		// Reverses the mapping in build, for example 66049 gives slot 2 and tint index 1.
		int slot = (tintIndex - BASE) / PER_SLOT;
		var paint = source.paintAt(level, pos, slot);
		return paint == null ? -1 : class_310.method_1551().method_1505().method_1697(paint, level, pos, (tintIndex - BASE) % PER_SLOT);
	}
}
