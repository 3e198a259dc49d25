package us.ixdador.stope.impl.client;

/**
 * How a falling leaf moves: gravity, a wind that builds up over its life, and spin. Pure maths; the
 * particle wires it up.
 */
public final class LeafMotion {
	public static final int LIFE_TICKS = 300;

	private static final float GRAVITY = 0.00075F;
	private static final float WIND_ACCELERATION = 0.0025F;
	private static final double WIND_STRENGTH = 2.0;
	/** Exponent easing the wind's push in over the leaf's life. */
	private static final double WIND_CURVE = 1.25;
	private static final float WIND_ARC_DEGREES = 60;
	private static final float TICKS_PER_SECOND = 20;

	/** Stalling is only checked once the remaining life drops below this. */
	private static final float STALL_CHECK_FROM = LIFE_TICKS - 1;

	private final float rate;
	private final double windX, windZ;
	private final float spinAcceleration;
	private float life = LIFE_TICKS;

	public double xd, yd, zd;
	private float rotSpeed, roll;

	/** A leaf's wind, flight and roll. The wind blows along a direction picked from {@code heading}. */
	public LeafMotion(float rate, float heading, float rotSpeed, float spinAcceleration) {
		this.rate = rate;
		// With heading in 0..1 the wind points 0 to 60 degrees. For example, 0.5 gives windX ≈
		// 1.732 and windZ = 1.0.
		var degrees = heading * WIND_ARC_DEGREES;
		windX = Math.cos(Math.toRadians(degrees)) * WIND_STRENGTH;
		windZ = Math.sin(Math.toRadians(degrees)) * WIND_STRENGTH;
		this.rotSpeed = rotSpeed;
		this.spinAcceleration = spinAcceleration;
	}

	/** How many ticks a particle moving at the given rate lives. */
	public static int lifetimeTicks(float rate) {
		// A rate of 0 gives Integer.MAX_VALUE.
		return (int) Math.ceil(LIFE_TICKS / rate);
	}

	/** Advances one tick. Returns whether the leaf was still alive before it. */
	public boolean age() {
		// Liveness is read before the decrement, so a leaf with 0.5 life left at rate 1 still gets
		// one more tick.
		boolean alive = life > 0;
		life -= rate;
		return alive;
	}

	/** Applies one tick of wind, gravity and spin. */
	public void accelerate() {
		float elapsed = LIFE_TICKS - life;
		// Life is clamped to 1 and eased, for example halfway gives 0.5^1.25 ≈ 0.42 of full wind.
		double wind = Math.pow(Math.min(elapsed / LIFE_TICKS, 1), WIND_CURVE);
		xd += windX * wind * WIND_ACCELERATION * rate;
		zd += windZ * wind * WIND_ACCELERATION * rate;
		yd -= GRAVITY * rate;
		// Spin gain is per second, so it is divided across 20 ticks.
		rotSpeed += spinAcceleration / TICKS_PER_SECOND * rate;
		roll += rotSpeed / TICKS_PER_SECOND * rate;
	}

	/** How far the leaf moves along an axis this tick. */
	public double step(double velocity) {
		return velocity * rate;
	}

	public float roll() {
		return roll;
	}

	/** Whether the leaf has stopped against something and should be removed. */
	public boolean stalled() {
		// Either horizontal axis being exactly 0 counts as stalled.
		return life < STALL_CHECK_FROM && (xd == 0 || zd == 0);
	}
}
