/*
 * Serves prebuilt painted quads as a baked model: method_4707 returns the unculled list for a null
 * side and that side's culled list otherwise, while method_4708, method_24304 and the particle
 * sprite come from the paint model and the rest return fixed values.
 */
package us.ixdador.stope.impl.client;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

/**
 * A baked model made of painted quads, taking its lighting flags and particle sprite from the paint
 * model.
 */
public final class PaintedQuadsModel implements class_1087 {
	private final Map<class_2350, List<class_777>> culled;
	private final List<class_777> unculled;
	private final class_1087 paint;

	public PaintedQuadsModel(PaintedModels.Quads quads, class_1087 paint) {
		this.culled = quads.culled();
		// Only the unculled list is copied; the culled map is held by reference.
		this.unculled = List.copyOf(quads.unculled());
		this.paint = paint;
	}

	@Override
	public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 side, class_5819 random) {
		if (side == null) return unculled;
		var quads = culled.get(side);
		// A side with no culled quads gets an empty list rather than null.
		return quads == null ? List.of() : quads;
	}

	@Override
	public boolean method_4708() {
		return paint.method_4708();
	}

	@Override
	public boolean method_4712() {
		return false;
	}

	@Override
	public boolean method_24304() {
		return paint.method_24304();
	}

	@Override
	public boolean method_4713() {
		return false;
	}

	@Override
	public class_1058 method_4711() {
		return paint.method_4711();
	}

	@Override
	public class_809 method_4709() {
		return class_809.field_4301;
	}

	@Override
	public class_806 method_4710() {
		return class_806.field_4292;
	}
}
