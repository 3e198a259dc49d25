package us.ixdador.stope.impl.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_238;

import org.jetbrains.annotations.Nullable;

/** The faces a box leaves visible once a hole is cut out of it. */
public final class PaintedFaces {
	private PaintedFaces() {
	}

	/** A rectangle on a face plane, in the plane's own two axes. */
	public record Rect(double a0, double a1, double b0, double b1) {
		boolean isEmpty() {
			// Zero-area rectangles count as empty, so slivers are dropped.
			return a0 >= a1 || b0 >= b1;
		}
	}

	/**
	 * A visible face: its direction, where its plane sits along that axis and the rectangle on it, in
	 * unit-cube coordinates. {@code cull} is whether it lies on the block's boundary and may be culled
	 * against a neighbour.
	 */
	public record Face(class_2350 side, double plane, Rect rect, boolean cull) {
	}

	/** The two axes spanning a face on the given side. */
	public static class_2350.class_2351[] axes(class_2350 side) {
		// The order fixes which axis is a and which is b in Rect.
		return switch (side.method_10166()) {
			case field_11048 -> new class_2350.class_2351[]{class_2350.class_2351.field_11051, class_2350.class_2351.field_11052};
			case field_11052 -> new class_2350.class_2351[]{class_2350.class_2351.field_11048, class_2350.class_2351.field_11051};
			case field_11051 -> new class_2350.class_2351[]{class_2350.class_2351.field_11048, class_2350.class_2351.field_11052};
		};
	}

	/**
	 * The visible faces of the box with a hole cut out of it, any part of the hole outside the box
	 * cropped away. Without a hole the six whole faces remain.
	 */
	public static List<Face> of(class_238 box, @Nullable class_238 hole) {
		var out = new ArrayList<Face>();
		// A hole that misses the box is treated as no hole.
		var open = hole != null && hole.method_994(box) ? hole.method_999(box) : null;
		for (var side : class_2350.values()) {
			var axis = side.method_10166();
			boolean positive = side.method_10171() == class_2350.class_2352.field_11056;
			double plane = positive ? box.method_990(axis) : box.method_1001(axis);
			// Only faces on the unit cube's boundary cull. A box spanning 0..0.5 on an axis has
			// its positive face at 0.5, which never culls.
			var whole = new Face(side, plane, rectOf(box, side), plane == (positive ? 1.0 : 0.0));
			// A hole reaching this face cuts its rectangle out of the face.
			boolean opened = open != null
					&& (positive ? open.method_990(axis) >= box.method_990(axis) : open.method_1001(axis) <= box.method_1001(axis));
			if (opened) {
				subtract(out, whole, rectOf(open, side));
			} else {
				add(out, whole);
			}
			// Where the hole ends inside the box, its far side becomes an inner wall facing this way.
			if (open != null) {
				double wall = positive ? open.method_1001(axis) : open.method_990(axis);
				// For example, with box y 0..1 and hole y 0.5..1, the up side gets an unculled
				// floor at 0.5.
				if (positive ? wall > box.method_1001(axis) : wall < box.method_990(axis)) {
					add(out, new Face(side, wall, rectOf(open, side), false));
				}
			}
		}
		return out;
	}

	private static Rect rectOf(class_238 box, class_2350 side) {
		var ab = axes(side);
		return new Rect(
				box.method_1001(ab[0]), box.method_990(ab[0]),
				box.method_1001(ab[1]), box.method_990(ab[1])
		);
	}

	private static void subtract(List<Face> out, Face face, Rect hole) {
		var r = face.rect();
		double ia0 = Math.max(r.a0(), hole.a0()), ia1 = Math.min(r.a1(), hole.a1());
		double ib0 = Math.max(r.b0(), hole.b0()), ib1 = Math.min(r.b1(), hole.b1());
		// If the hole misses this face, the whole face stays.
		if (ia0 >= ia1 || ib0 >= ib1) {
			add(out, face);
			return;
		}
		// With a face 0..1 by 0..1 and a hole 0.25..0.75 on both axes, this gives full-height
		// strips 0..0.25 and 0.75..1, then the middle column below and above the hole. The strips
		// do not overlap.
		add(out, with(face, new Rect(r.a0(), ia0, r.b0(), r.b1())));
		add(out, with(face, new Rect(ia1, r.a1(), r.b0(), r.b1())));
		add(out, with(face, new Rect(ia0, ia1, r.b0(), ib0)));
		add(out, with(face, new Rect(ia0, ia1, ib1, r.b1())));
	}

	private static Face with(Face face, Rect rect) {
		return new Face(face.side(), face.plane(), rect, face.cull());
	}

	private static void add(List<Face> out, Face face) {
		if (!face.rect().isEmpty()) out.add(face);
	}
}
