package us.ixdador.stope.impl.ai;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_4115;
import net.minecraft.class_4142;

/**
 * Everything Stope has told one mob to do, in one place, stored on the mob itself.
 *
 * <p>Move and attack are independent slots and coexist, so {@link ControlDriver#tick} handles both
 * each tick. Released lazily: once neither slot is in use, the tick does nothing.
 */
public final class ControlState {
	/**
	 * HOLD is not a walking order and does not count in walks().
	 */
	enum Move {
		NONE, ALARM, AVOID, POINT, HOLD;

		boolean walks() {
			return this == Move.ALARM || this == Move.AVOID || this == Move.POINT;
		}
	}

	// ---- Movement ----
	Move move = Move.NONE;
	/**
	 * Flee source, avoided threat or look target, depending on move. May be null for ALARM and
	 * HOLD.
	 */
	class_1297 moveEntity;
	double px, py, pz;
	double speed;
	double distance;
	/**
	 * Absolute level time at which the move order ends; attackUntil is the same for the attack
	 * slot.
	 */
	long moveUntil;
	/** Legs started during the current order. */
	int legs;
	/** The tick before which the current order is not re-steered. */
	long retryAt;
	/** Whether the last goal-path leg's path reached its destination. */
	boolean lastLegReaches;
	/**
	 * Tick at which the last {@link Move#POINT} leg ended short of arrival — {@code Long.MIN_VALUE}
	 * when it did not.
	 */
	long stoppedShortAt = Long.MIN_VALUE;

	// ---- Attack ----
	class_1309 target;
	long attackUntil;
	/** The ram handshake; reset for every new target. */
	final Ram ram = new Ram();

	// ---- Brain wiring ----
	/** Whether the goal-path goals have been added to this mob. */
	boolean goalsInstalled;
	/** -1 unknown, 1 brain, 0 goal. */
	int brain = -1;
	/** The exact walk target instance we wrote, compared by identity. */
	class_4142 walkTarget;
	/** The exact look target instance we wrote while holding. */
	class_4115 lookTarget;
	/** Whether we set the panicking memory, so only we clear it. */
	boolean setPanicking;

	/** The inherited panic speed, cached; NaN until looked up. */
	double panicSpeed = Double.NaN;

	/** The ram request handshake for the current target. */
	static final class Ram {
		/** A request is out and not yet consumed. */
		boolean requested;
		/** A request landed on the current target. */
		boolean hit;
		/** Before this, no new request may be written: the gap after a miss. */
		long retryAt;
		/** The target's last damage source when the request was written. */
		class_1282 baseline;

		/**
		 * Called by attack only when the target changes.
		 */
		void reset() {
			requested = false;
			hit = false;
			retryAt = 0L;
			baseline = null;
		}
	}

	/** Whether there is a move or attack order. */
	boolean active() {
		// When false, ControlDriver.tick returns at once, but the state stays attached to the mob.
		return move != Move.NONE || target != null;
	}

	/**
	 * Point, speed and distance are not cleared; every entry point overwrites the ones its order
	 * uses.
	 */
	void clearMove() {
		move = Move.NONE;
		moveEntity = null;
		legs = 0;
		retryAt = 0L;
		lastLegReaches = false;
		// stoppedShortAt is left standing: it is the verdict on the leg that just ended.
	}
}
