package us.ixdador.stope.impl.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A leaf that drifts down and spins. The motion comes from {@link LeafMotion}; this class picks the
 * sprite, size and tint and applies the motion each tick.
 */
public final class FallingLeafParticle extends class_4003 {
	/** Tint value that keeps the sprite's own colour. */
	public static final int NO_TINT = -1;

	private static final int FRAMES = 12;
	private static final double SPIN_DEGREES = 30;
	private static final double SPIN_GAIN_DEGREES = 5;
	private static final float SMALL_SIZE = 0.05F;
	private static final float LARGE_SIZE = 0.075F;

	private final LeafMotion motion;

	private FallingLeafParticle(class_638 level, double x, double y, double z, class_4002 sprites, LeafFallLook look) {
		super(level, x, y, z);
		// A random frame index below FRAMES, out of FRAMES, picks a random sprite from the set
		// instead of one chosen by age.
		method_18141(sprites.method_18138(field_3840.method_43048(FRAMES), FRAMES));
		var spin = (float) Math.toRadians(field_3840.method_43056() ? -SPIN_DEGREES : SPIN_DEGREES);
		// The sign of the spin and the sign of its gain are picked separately, so some leaves slow
		// their spin before reversing it.
		this.motion = new LeafMotion(look.rate(), field_3840.method_43057(), spin, (float) Math.toRadians(field_3840.method_43056() ? -SPIN_GAIN_DEGREES : SPIN_GAIN_DEGREES));
		// Lifetime shrinks as the rate grows, for example rate 2 gives 150 ticks and rate 0.7
		// gives 429.
		field_3847 = LeafMotion.lifetimeTicks(look.rate());
		// The same size sets both the render scale and the bounding box.
		float size = field_3840.method_43056() ? SMALL_SIZE : LARGE_SIZE;
		field_17867 = size;
		method_3080(size, size);
		field_28786 = 1;
		// Unpacks 0xRRGGBB into 0..1 channels, for example 0xFF8000 gives 1.0, about 0.502 and
		// 0.0.
		if (look.tint() != NO_TINT) {
			method_3084(((look.tint() >> 16) & 0xFF) / 255f, ((look.tint() >> 8) & 0xFF) / 255f, (look.tint() & 0xFF) / 255f);
		}
	}

	/** A falling leaf with the given tint, moving at the given rate. */
	public static class_707<class_2400> provider(class_4002 sprites, int tint, float rate) {
		var look = new LeafFallLook(tint, rate);
		// Every particle from this provider shares one look, and the spawn velocity is ignored.
		return (type, level, x, y, z, dx, dy, dz) -> new FallingLeafParticle(level, x, y, z, sprites, look);
	}

	/**
	 * How a leaf looks and falls.
	 * @param tint RGB colour applied to the sprite; {@link #NO_TINT} keeps the sprite colour.
	 * @param rate How fast the leaf's motion advances per tick.
	 */
	public record LeafFallLook(int tint, float rate) {}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Override
	public void method_3070() {
		// The previous position is saved before moving, including on the tick the leaf is removed.
		field_3858 = field_3874;
		field_3838 = field_3854;
		field_3856 = field_3871;
		// The tick after life runs out removes the leaf.
		if (!motion.age()) {
			method_3085();
			return;
		}

		motion.accelerate();
		// The old roll is kept before the new one is read.
		field_3857 = field_3839;
		field_3839 = motion.roll();
		// The velocity is handed to the particle so the move call can change it on collision.
		field_3852 = motion.xd;
		field_3869 = motion.yd;
		field_3850 = motion.zd;
		method_3069(motion.step(field_3852), motion.step(field_3869), motion.step(field_3850));
		// Only the horizontal velocities are read back, so a blocked axis reaches stalled().
		motion.xd = field_3852;
		motion.zd = field_3850;

		if (field_3845 || motion.stalled()) method_3085();
	}
}
