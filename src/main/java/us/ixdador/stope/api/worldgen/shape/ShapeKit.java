package us.ixdador.stope.api.worldgen.shape;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongList;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_5819;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * Reusable pieces for building {@link Blueprint}s: leaf layers and clusters
 * stamped at single positions, and logs laid along random walks or straight
 * lines.
 */
@ApiStatus.Experimental
public final class ShapeKit {

	private ShapeKit() {
	}

	/**
	 * A horizontal step. {@code (0, 0)} stands still, the four axials walk
	 * along one axis, and the diagonals move one block along both.
	 */
	public record Dir(int dx, int dz) {
		/**
		 * Rejecting larger steps keeps every move to at most one block per axis.
		 */
		public Dir {
			if (Math.abs(dx) > 1 || Math.abs(dz) > 1) {
				throw new IllegalArgumentException("Dir(" + dx + ", " + dz + ") steps more than one block");
			}
		}

		/** Whether this steps along one axis only. */
		public boolean axial() {
			// NONE counts as axial too, so walk drifts it along x.
			return dx == 0 || dz == 0;
		}

		/** Quarter-turn taking {@code (dx, dz)} to {@code (-dz, dx)}. */
		public Dir left() {
			return new Dir(-dz, dx);
		}

		/** Quarter-turn taking {@code (dx, dz)} to {@code (dz, -dx)}, the opposite of {@link #left}. */
		public Dir right() {
			return new Dir(dz, -dx);
		}
	}

	/** {@link #walk}'s per-position hook, for callers that dress the walk as it grows. */
	@FunctionalInterface
	public interface StepAction {
		void at(int x, int y, int z);
	}

	/** The standing-still direction. */
	public static final Dir NONE = new Dir(0, 0);

	/** The eight directions, the four axials then the diagonals. */
	public static final List<Dir> DIRECTIONS = List.of(
			new Dir(1, 0), new Dir(-1, 0), new Dir(0, 1), new Dir(0, -1),
			new Dir(1, 1), new Dir(1, -1), new Dir(-1, 1), new Dir(-1, -1));

	/** Horizontal reach of a {@link #leafBall} from its center. */
	public static final int BALL_RADIUS = 3;

	/** A square of leaves of the given radius at height {@code y}, every corner kept. */
	public static void square(Blueprint b, int cx, int y, int cz, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				b.leaf(cx + dx, y, cz + dz);
			}
		}
	}

	/**
	 * A square of leaves with its four corner cells left out. Radius 1 is a
	 * plus; radius 0 keeps its single leaf.
	 */
	public static void roundedSquare(Blueprint b, int cx, int y, int cz, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				// The radius <= 0 test keeps radius 0's single cell, which would otherwise count
				// as its own corner.
				if (radius <= 0 || Math.abs(dx) != radius || Math.abs(dz) != radius) {
					b.leaf(cx + dx, y, cz + dz);
				}
			}
		}
	}

	/**
	 * A square of leaves with three cells clipped at each corner: the corner
	 * itself and the two cells beside it on the edges.
	 */
	public static void roundLayer(Blueprint b, int cx, int y, int cz, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				int ax = Math.abs(dx);
				int az = Math.abs(dz);
				// Example for radius 3: (3, 1) stays since |dz| < 2, while (3, 2), (2, 3) and (3,
				// 3) go, their |dx| + |dz| reaching 5.
				if (ax < radius - 1 || az < radius - 1 || ax + az < 2 * radius - 1) {
					b.leaf(cx + dx, y, cz + dz);
				}
			}
		}
	}

	/** A five-leaf plus at height {@code y}. */
	public static void plus(Blueprint b, int cx, int y, int cz) {
		// Limit 2 keeps the center and its four axial neighbours.
		diamond(b, cx, y, cz, 2);
	}

	/** A diamond of leaves: every cell with |dx| + |dz| < {@code limit}. */
	public static void diamond(Blueprint b, int cx, int y, int cz, int limit) {
		for (int dx = -limit; dx <= limit; dx++) {
			for (int dz = -limit; dz <= limit; dz++) {
				if (Math.abs(dx) + Math.abs(dz) < limit) {
					b.leaf(cx + dx, y, cz + dz);
				}
			}
		}
	}

	/**
	 * A five-layer leaf blob around a center. Layers, from top to bottom:
	 *
	 * <pre>
	 *   cy + 2   plus
	 *   cy + 1   rounded square, radius 2
	 *   cy       round layer, radius 3
	 *   cy - 1   rounded square, radius 2
	 *   cy - 2   plus
	 * </pre>
	 */
	public static void leafBall(Blueprint b, int cx, int cy, int cz) {
		roundLayer(b, cx, cy, cz, BALL_RADIUS);
		roundedSquare(b, cx, cy + 1, cz, 2);
		roundedSquare(b, cx, cy - 1, cz, 2);
		plus(b, cx, cy + 2, cz);
		plus(b, cx, cy - 2, cz);
	}

	/** A log at the position {@code end} with a {@link #leafBall} around it. */
	public static void endBall(Blueprint b, long end) {
		int x = class_2338.method_10061(end);
		int y = class_2338.method_10071(end);
		int z = class_2338.method_10083(end);
		b.log(x, y, z);
		leafBall(b, x, y, z);
	}

	/** An ellipsoid of leaves with horizontal radius {@code rh} and vertical radius {@code rv}. */
	public static void ellipsoid(Blueprint b, int cx, int cy, int cz, int rh, int rv) {
		// The half block of padding keeps the cells at exactly rh or rv. Example for rh 2: h2 is
		// 6.25, so (2, 0) gives 0.64 and stays, (2, 1) gives 0.8 and stays, and (2, 2) gives 1.28
		// and goes.
		float h2 = (rh + 0.5F) * (rh + 0.5F);
		float v2 = (rv + 0.5F) * (rv + 0.5F);

		for (int dx = -rh; dx <= rh; dx++) {
			for (int dz = -rh; dz <= rh; dz++) {
				for (int dy = -rv; dy <= rv; dy++) {
					if ((dx * dx + dz * dz) / h2 + dy * dy / v2 <= 1.0F) {
						b.leaf(cx + dx, cy + dy, cz + dz);
					}
				}
			}
		}
	}

	/** The log axis for one lateral step. */
	public static class_2350.class_2351 axisOf(int mx, int mz) {
		// The z test comes first, so a diagonal step takes field_11051; a step that stands still
		// takes field_11052.
		if (mz != 0) {
			return class_2350.class_2351.field_11051;
		}
		if (mx != 0) {
			return class_2350.class_2351.field_11048;
		}
		return class_2350.class_2351.field_11052;
	}

	/** The log axis for a direction. */
	public static class_2350.class_2351 axisOf(Dir d) {
		return axisOf(d.dx(), d.dz());
	}

	/**
	 * Whether a horizontal position still keeps {@code margin} blocks of
	 * room inside {@link Blueprint#MAX_REACH}.
	 */
	public static boolean fits(int x, int z, int margin) {
		return Math.abs(x) + margin <= Blueprint.MAX_REACH && Math.abs(z) + margin <= Blueprint.MAX_REACH;
	}

	/**
	 * Grows a log walk from {@code (x, y, z)}, one step per iteration along
	 * {@code d}. Each component of {@code d} is taken with chance 2/3, and an
	 * axial direction drifts sideways by up to one block on a quarter of the
	 * steps. After each log the walk climbs a block with chance 2/3. Every log
	 * is marked at the axis of its own step, and {@code onStep} fires after
	 * each one.
	 *
	 * <p>The walk stops early once a step would leave fewer than three blocks
	 * of room inside {@link Blueprint#MAX_REACH}.
	 *
	 * @return the key of the position the walk ended at
	 */
	public static long walk(Blueprint b, class_5819 random, int x, int y, int z, Dir d, int length,
	                        @Nullable StepAction onStep) {
		for (int i = 0; i < length; i++) {
			int mx = d.dx() != 0 && random.method_43048(3) > 0 ? d.dx() : 0;
			int mz = d.dz() != 0 && random.method_43048(3) > 0 ? d.dz() : 0;

			if (d.axial() && random.method_43048(4) == 0) {
				// This gives -1, 0 or 1, replacing the component the direction leaves at zero.
				int drift = random.method_43048(3) - 1;
				if (d.dx() == 0) {
					mx = drift;
				} else {
					mz = drift;
				}
			}

			// With margin 3 and MAX_REACH 12, the walk never steps past 9 blocks from the origin;
			// the failing step marks nothing.
			if (!fits(x + mx, z + mz, 3)) {
				break;
			}

			x += mx;
			z += mz;

			b.log(x, y, z, axisOf(mx, mz));
			// The hook fires even where log dropped the position for lying outside the vertical
			// bounds.
			if (onStep != null) {
				onStep.at(x, y, z);
			}

			// The climb comes after the log, so the returned key may sit one block above the last
			// log; endBall places a log there. With length 0 or an immediate stop, the returned
			// key is the start.
			if (random.method_43048(3) > 0) {
				y++;
			}
		}
		return Blueprint.key(x, y, z);
	}

	/**
	 * A straight log run: every cell from {@code from} to {@code to}
	 * inclusive, in order, on the one axis the longest component points down.
	 */
	public static void line(Blueprint b, class_2338 from, class_2338 to) {
		Objects.requireNonNull(from, "from");
		Objects.requireNonNull(to, "to");

		int x0 = from.method_10263();
		int y0 = from.method_10264();
		int z0 = from.method_10260();

		int ddx = to.method_10263() - x0;
		int ddy = to.method_10264() - y0;
		int ddz = to.method_10260() - z0;
		int steps = Math.max(Math.abs(ddx), Math.max(Math.abs(ddy), Math.abs(ddz)));

		if (steps == 0) {
			b.log(x0, y0, z0);
			return;
		}

		int ax = Math.abs(ddx);
		int ay = Math.abs(ddy);
		int az = Math.abs(ddz);
		class_2350.class_2351 axis;
		// Ties go to the vertical axis, then to x over z.
		if (ay >= ax && ay >= az) {
			axis = class_2350.class_2351.field_11052;
		} else if (ax >= az) {
			axis = class_2350.class_2351.field_11048;
		} else {
			axis = class_2350.class_2351.field_11051;
		}

		for (int i = 0; i <= steps; i++) {
			// t reaches exactly 1 at the last step, so to itself is marked. Example from (0, 0, 0)
			// to (2, 5, 0): x comes out 0, 0, 1, 1, 2, 2 over the six cells.
			float t = (float) i / steps;
			b.log(x0 + Math.round(ddx * t),
					y0 + Math.round(ddy * t),
					z0 + Math.round(ddz * t),
					axis);
		}
	}

	/**
	 * Removes each exposed leaf ({@link Blueprint#exposed}) with probability
	 * {@code chance}. Exposure is judged before any leaf is removed.
	 *
	 * @throws IllegalArgumentException if {@code chance} lies outside 0 to 1
	 */
	public static void fray(Blueprint b, class_5819 random, float chance) {
		// The range is written negated so that NaN is rejected too.
		if (!(chance >= 0.0F && chance <= 1.0F)) {
			throw new IllegalArgumentException("chance " + chance + " is not 0 to 1");
		}

		// Collecting first and removing afterwards keeps exposure judged on the untouched set and
		// avoids changing leaves while its view is iterated.
		LongList drop = new LongArrayList();
		for (long leaf : b.leaves()) {
			if (b.exposed(leaf) && random.method_43057() < chance) {
				drop.add(leaf);
			}
		}
		b.removeLeaves(drop);
	}
}
