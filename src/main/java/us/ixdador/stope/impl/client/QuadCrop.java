package us.ixdador.stope.impl.client;

import java.util.Optional;

import net.minecraft.class_2350;

/**
 * Crops axis-aligned quads to a painted face's rectangle, moving the vertices onto the face plane and interpolating the
 * UVs bilinearly from the original corners.
 */
public final class QuadCrop {

	/**
	 * Each vertex takes 8 ints. Positions sit at the offset equal to the axis ordinal, and the
	 * texture U and V sit at offsets 4 and 5.
	 */
	public static final int STRIDE = 8;
	private static final int U = 4;
	private static final int V = 5;

	private QuadCrop() {
	}

	/**
	 * Crops a quad against {@code face.rect}; returns empty if there's no overlap or if the quad's corners aren't the four
	 * extremes of an axis-aligned rectangle.
	 */
	public static Optional<int[]> crop(int[] vertices, PaintedFaces.Face face) {
		class_2350.class_2351[] axes = PaintedFaces.axes(face.side());
		int a = axes[0].ordinal();
		int b = axes[1].ordinal();
		int n = face.side().method_10166().ordinal();

		float aMin = Float.MAX_VALUE;
		float aMax = -Float.MAX_VALUE;
		float bMin = Float.MAX_VALUE;

		float bMax = -Float.MAX_VALUE;

		for (int i = 0; i < 4; i++) {
			float u = pos(vertices, i, a);
			float v = pos(vertices, i, b);

			aMin = Math.min(aMin, u);
			aMax = Math.max(aMax, u);
			bMin = Math.min(bMin, v);
			bMax = Math.max(bMax, v);
		}

		PaintedFaces.Rect r = face.rect();
		float ia0 = (float) Math.max(aMin, r.a0());
		float ia1 = (float) Math.min(aMax, r.a1());
		float ib0 = (float) Math.max(bMin, r.b0());
		float ib1 = (float) Math.min(bMax, r.b1());

		// No overlap.
		if (ia0 >= ia1 || ib0 >= ib1) return Optional.empty();

		// Capture corner → UV mapping from the ORIGINAL quad before we overwrite anything.
		float[] cornerU = new float[4];
		float[] cornerV = new float[4];
		int seen = 0;

		for (int i = 0; i < 4; i++) {
			float u = pos(vertices, i, a);
			float v = pos(vertices, i, b);

			// Every corner must lie on the min or max of both in-plane axes. Otherwise the quad is
			// not an axis-aligned rectangle.
			if ((u != aMin && u != aMax) || (v != bMin && v != bMax)) return Optional.empty();

			// Example: a corner at (aMax, bMin) goes into slot 1.
			int slot = (u == aMax ? 1 : 0) | (v == bMax ? 2 : 0);
			seen |= 1 << slot;
			cornerU[slot] = Float.intBitsToFloat(vertices[i * STRIDE + U]);
			cornerV[slot] = Float.intBitsToFloat(vertices[i * STRIDE + V]);
		}

		// Fewer than four distinct slots means two corners shared one extreme pair.
		if (seen != 0xF) return Optional.empty();

		// The input array is left untouched, and all reads still come from it.
		int[] out = vertices.clone();

		for (int i = 0; i < 4; i++) {
			float newA = clamp(pos(vertices, i, a), ia0, ia1);
			float newB = clamp(pos(vertices, i, b), ib0, ib1);
			// Because ia0 < ia1 lies inside [aMin, aMax], aMax > aMin here and the division is
			// non-zero. Example: with aMin 0, aMax 1 and a crop to 0.25..0.75, the min corner gets
			// tA 0.25.
			float tA = (newA - aMin) / (aMax - aMin);
			float tB = (newB - bMin) / (bMax - bMin);
			int base = i * STRIDE;
			out[base + a] = Float.floatToRawIntBits(newA);
			out[base + b] = Float.floatToRawIntBits(newB);
			// This moves every vertex onto the face plane along the normal axis.
			out[base + n] = Float.floatToRawIntBits((float) face.plane());
			out[base + U] = Float.floatToRawIntBits(blend(cornerU, tA, tB));
			out[base + V] = Float.floatToRawIntBits(blend(cornerV, tA, tB));
		}

		return Optional.of(out);
	}

	private static float pos(int[] vertices, int i, int axis) {
		return Float.intBitsToFloat(vertices[i * STRIDE + axis]);
	}

	private static float clamp(float v, float lo, float hi) {
		return Math.max(lo, Math.min(hi, v));
	}

	// Bilinear interpolation over the corner values, indexed by (max on a ? 1 : 0) + (max on b ? 2 : 0).
	private static float blend(float[] c, float tA, float tB) {
		float bottom = c[0] + (c[1] - c[0]) * tA;
		float top = c[2] + (c[3] - c[2]) * tA;
		return bottom + (top - bottom) * tB;
	}
}
