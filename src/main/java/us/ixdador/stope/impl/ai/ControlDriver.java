package us.ixdador.stope.impl.ai;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_11;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1374;
import net.minecraft.class_1408;
import net.minecraft.class_1496;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4102;
import net.minecraft.class_4135;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.minecraft.class_4168;
import net.minecraft.class_5354;
import net.minecraft.class_5532;
import net.minecraft.class_6028;
import net.minecraft.class_7893;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.ai.TargetVeto;
import us.ixdador.stope.impl.mixin.AnimalPanicAccessor;
import us.ixdador.stope.impl.mixin.BrainAccessor;
import us.ixdador.stope.impl.mixin.MobAccessor;
import us.ixdador.stope.impl.mixin.PanicGoalAccessor;
import us.ixdador.stope.impl.mob.MobExt;

/**
 * Drives move and attack orders on mobs.
 *
 * <p>Two delivery paths, chosen once per mob.
 *
 * <p><b>Brain path</b> (the brain has a walk-target memory registered). Movement and attacks are
 * written as memories, so the mob's own behaviours consume them.
 *
 * <p><b>Goal path</b> (everything else). Movement is a navigation leg walked by
 * {@link StopeMoveGoal} and an attack is held by {@link StopeTargetGoal}, both added at selector
 * priority 0.
 */
public final class ControlDriver {

	/**
	 * Holds only static state and helpers; never instantiated.
	 */
	private ControlDriver() {}

	// ---- Vetoes ----

	private static final List<TargetVeto> vetoes = new CopyOnWriteArrayList<>();

	/**
	 * Copy-on-write list, so vetoed can iterate while another thread registers a veto.
	 * Registration order is check order, and adding the same veto twice keeps both.
	 */
	public static void addVeto(TargetVeto veto) {
		vetoes.add(veto);
	}

	/** Whether any registered {@link TargetVeto} forbids {@code mob} engaging {@code target}. */
	public static boolean vetoed(class_1308 mob, class_1309 target) {
		// The first veto that forbids wins. With no vetoes registered, nothing is forbidden.
		for (TargetVeto v : vetoes) {
			if (v.forbids(mob, target)) {
				return true;
			}
		}
		return false;
	}

	// ---- Paths ----

	/** The fleeing speed used when the mob has no panic behaviour or goal to inherit one from. */
	static final double DEFAULT_PANIC_SPEED = 1.25;
	/**
	 * Search range for a flee point away from a known threat. With no threat, steerAway uses 5 and
	 * 4 instead.
	 */
	private static final int FLEE_RANGE = 16;
	private static final int FLEE_HEIGHT = 7;
	/** Horizontal² and |Δy| for "we made it" in {@link ControlState.Move#POINT}. */
	private static final double ARRIVED_SQ = 1.5 * 1.5;
	private static final double ARRIVED_DY = 2.0;
	/** Spacing between retries when a leg cannot be started. */
	private static final int RETRY_TICKS = 10;
	/**
	 * Used only by leap. With height 1.0, take-off is sqrt(2 × 0.08 × 1.0) = 0.4, times 1.05 =
	 * 0.42.
	 */
	private static final double GRAVITY = 0.08;
	private static final double DRAG_ALLOWANCE = 1.05;

	/**
	 * Attaches state on first use. Only order entry points call this, so queries use existing and
	 * never attach state to an untouched mob.
	 */
	private static ControlState state(class_1308 mob) {
		MobExt ext = MobExt.of(mob);
		ControlState s = ext.stope$control();
		if (s == null) {
			s = new ControlState();
			ext.stope$setControl(s);
		}
		return s;
	}

	private static @Nullable ControlState existing(class_1308 mob) {
		return MobExt.of(mob).stope$control();
	}

	/**
	 * All deadlines in ControlState are measured in this level time.
	 */
	private static long now(class_1308 mob) {
		return mob.method_37908().method_8510();
	}

	// ---- Order entry points ----

	/**
	 * Flee {@code source} for {@code ticks} at {@code speed}, or at the inherited panic speed when
	 * {@code speed} is NaN. Overwrites any active move order.
	 *
	 * @return whether the order was accepted
	 */
	public static boolean alarm(class_1308 mob, @Nullable class_1297 source, int ticks, double speed) {
		// A move order needs a class_1314, because steer and StopeMoveGoal work on one.
		if (!(mob instanceof class_1314) || ticks <= 0) {
			return false;
		}
		ControlState s = state(mob);
		// endMove must run before s.move is overwritten: it decides which memories to clear from
		// the old order's kind and ownership flags.
		endMove(mob, s);
		s.move = ControlState.Move.ALARM;
		s.moveEntity = source;
		// The panic speed is looked up only for NaN. Any other value is used as given.
		s.speed = Double.isNaN(speed) ? panicSpeed(mob, s) : speed;
		// Absolute deadline. At level time 1000 with ticks 40, the order ends on the first tick at
		// or past 1040.
		s.moveUntil = now(mob) + ticks;
		return true;
	}

	/**
	 * Keep {@code distance} blocks from {@code threat} at {@code speed} for {@code ticks}.
	 *
	 * @return whether the order was accepted
	 */
	public static boolean avoid(class_1308 mob, class_1297 threat, double distance, double speed, int ticks) {
		if (!(mob instanceof class_1314 && ticks > 0 && distance > 0.0 && speed > 0.0)) {
			return false;
		}
		ControlState s = state(mob);
		endMove(mob, s);
		s.move = ControlState.Move.AVOID;
		s.moveEntity = threat;
		s.distance = distance;
		s.speed = speed;
		s.moveUntil = now(mob) + ticks;
		return true;
	}

	/**
	 * Walk to the coordinate. Arrival is within 1.5 blocks horizontally and 2 vertically; a leg that
	 * ends short sets {@link ControlState#stoppedShortAt}, read through {@link #moveStoppedShort}.
	 *
	 * @return whether the order was accepted
	 */
	public static boolean moveTo(class_1308 mob, double x, double y, double z, double speed, int ticks) {
		if (!(mob instanceof class_1314 && ticks > 0 && speed > 0.0)) {
			return false;
		}
		ControlState s = state(mob);
		endMove(mob, s);
		s.move = ControlState.Move.POINT;
		s.px = x;
		s.py = y;
		s.pz = z;
		s.speed = speed;
		s.moveUntil = now(mob) + ticks;
		return true;
	}

	/**
	 * Launch the mob upward and away from {@code awayFrom} (or in a random direction), once.
	 *
	 * @return whether the leap happened (false if the mob is not on the ground)
	 */
	public static boolean leap(class_1308 mob, @Nullable class_1297 awayFrom, double height, double push) {
		if (!(mob.method_24828() && height > 0.0 && push >= 0.0)) {
			return false;
		}
		// A source at the mob's own spot (squared distance at most 1.0e-4) gives no direction, so
		// the angle is random. atan2(dz, dx) points from awayFrom toward the mob.
		double angle =
				awayFrom == null || !(awayFrom.method_5858(mob) > 1.0e-4)
						? mob.method_6051().method_43058() * 2 * Math.PI
						: Math.atan2(
								mob.method_23321() - awayFrom.method_23321(), mob.method_23317() - awayFrom.method_23317());
		// Take-off speed for the requested height: sqrt(2g × height), with an allowance for drag.
		double up = Math.sqrt(2 * GRAVITY * height) * DRAG_ALLOWANCE;
		// Push is split along the angle. Angle 0 puts all of it on x, and push 0 leaps straight
		// up.
		mob.method_18800(Math.cos(angle) * push, up, Math.sin(angle) * push);
		mob.field_6007 = true;
		mob.field_6037 = true;
		return true;
	}

	/**
	 * Stand still for {@code ticks}, facing {@code lookAt} while it is alive.
	 *
	 * @return whether the order was accepted
	 */
	public static boolean hold(class_1308 mob, @Nullable class_1297 lookAt, int ticks) {
		if (!(mob instanceof class_1314) || ticks <= 0) {
			return false;
		}
		ControlState s = state(mob);
		endMove(mob, s);
		s.move = ControlState.Move.HOLD;
		s.moveEntity = lookAt;
		s.moveUntil = now(mob) + ticks;
		return true;
	}

	static boolean holding(ControlState s) {
		return s.move == ControlState.Move.HOLD;
	}

	/** Per-tick work under {@link ControlState.Move#HOLD}: stop navigating and look at the entity. */
	static void holdTick(class_1308 mob, ControlState s) {
		// Runs every tick while holding, so any path started meanwhile is dropped again.
		mob.method_5942().method_6340();
		class_1297 e = s.moveEntity;
		if (e != null && e.method_5805()) {
			mob.method_5988().method_6226(e, 30.0F, 30.0F);
		}
	}

	/**
	 * Aggro {@code target} for {@code ticks}.
	 *
	 * @return whether the order was accepted — {@code false} for non-positive {@code ticks}, the mob
	 *     itself, a dead target, or a vetoed pair
	 */
	public static boolean attack(class_1308 mob, class_1309 target, int ticks) {
		// A rejected order leaves the current attack untouched.
		if (ticks <= 0 || target == mob || !target.method_5805() || vetoed(mob, target)) {
			return false;
		}
		ControlState s = state(mob);
		// An order that lapsed before tick saw it ends as RAN_OUT first, so the mob's memories
		// stay. That also keeps the DROPPED branch below from clearing them.
		if (s.target != null && now(mob) >= s.attackUntil) {
			endAttack(mob, s, AttackEnd.RAN_OUT);
		}
		// Switching target clears the memories that still point at the old one.
		if (s.target != null && s.target != target) {
			endAttack(mob, s, AttackEnd.DROPPED);
		}
		// A fresh fight starts the ram attempt over.
		if (s.target != target) {
			s.ram.reset();
			if (isBrainMob(mob, s)) {
				// Clearing this lets tickRam write a request for the new target, since it waits
				// while field_33483 is present.
				mob.method_18868().method_18875(class_4140.field_33483);
			}
		}
		s.target = target;
		// Same target: the ram state carries over and the deadline is replaced, which may shorten
		// it.
		s.attackUntil = now(mob) + ticks;
		return true;
	}

	/** Release any move order and any attack order on this mob. */
	public static void calm(class_1308 mob) {
		// Uses existing, so calming an untouched mob creates no state.
		ControlState s = existing(mob);
		if (s == null) {
			return;
		}
		endMove(mob, s);
		if (s.target != null) {
			endAttack(mob, s, AttackEnd.CALMED);
		}
	}

	/** Whether a move order currently owns this mob. */
	public static boolean hasMoveOrder(class_1308 mob) {
		ControlState s = existing(mob);
		return s != null && s.move != ControlState.Move.NONE;
	}

	/**
	 * Whether the mob's last {@link ControlState.Move#POINT} leg ended short of arrival, within
	 * {@code withinTicks}.
	 */
	public static boolean moveStoppedShort(class_1308 mob, int withinTicks) {
		ControlState s = existing(mob);
		// The MIN_VALUE check must come first. now − Long.MIN_VALUE overflows to a negative, which
		// would pass the comparison. With a stop at 980, now 1000 and withinTicks 20, the result
		// is true.
		return s != null
				&& s.stoppedShortAt != Long.MIN_VALUE
				&& now(mob) - s.stoppedShortAt <= withinTicks;
	}

	/** Whether this mob is fighting: an attack order, a live target, or an attack-target memory. */
	public static boolean isEngaged(class_1308 mob) {
		if (orderTarget(mob) != null) {
			return true;
		}
		class_1309 t = mob.method_5968();
		if (t != null && t.method_5805()) {
			return true;
		}
		class_4095<?> brain = mob.method_18868();
		return brain.method_18876(class_4140.field_22355, class_4141.field_18458)
				&& brain.method_18896(class_4140.field_22355);
	}

	/** The target of the current attack order, if any. */
	public static @Nullable class_1309 orderTarget(class_1308 mob) {
		ControlState s = existing(mob);
		return s == null ? null : s.target;
	}

	// ---- The per-entity tick ----

	/** Called every tick for every mob. Cheap no-op when untouched. */
	public static void tick(class_1308 mob, class_3218 level) {
		// Uses existing, not state, so the per-tick call never attaches state.
		ControlState s = existing(mob);
		if (s == null || !s.active()) {
			return;
		}
		long t = level.method_8510();

		// Expiry and completion. Arrival is decided before endMove clears the order.
		if (s.move != ControlState.Move.NONE && (t >= s.moveUntil || moveTargetGone(mob, s))) {
			if (s.move == ControlState.Move.POINT) {
				// Arrival clears an earlier short-stop verdict. Expiring away from the point
				// records this tick.
				s.stoppedShortAt = arrived(mob, s) ? Long.MIN_VALUE : t;
			}
			endMove(mob, s);
		}
		// Usability is checked before the deadline. A dead, removed, vetoed or other-level target
		// ends as DROPPED and its memories are cleared, not left as with RAN_OUT.
		if (s.target != null) {
			if (!targetUsable(mob, s.target)) {
				endAttack(mob, s, AttackEnd.DROPPED);
			} else if (t >= s.attackUntil) {
				endAttack(mob, s, AttackEnd.RAN_OUT);
			}
		}
		// Both slots may have just ended above.
		if (!s.active()) {
			return;
		}

		// A walking order clears this horse state before the horse is moved.
		if (s.move.walks()
				&& mob instanceof class_1496 horse
				&& horse.method_6724()) {
			horse.method_6740(false);
		}

		// Goals are added once, on the mob's first active tick on the goal path, and never
		// removed. Between orders they sit idle because their predicates read this same state.
		if (isBrainMob(mob, s)) {
			tickBrain(mob, s);
		} else if (!s.goalsInstalled) {
			MobAccessor acc = (MobAccessor) mob;
			// The target goal is added for any mob, since attack has no class_1314 requirement.
			if (mob instanceof class_1314 pm) {
				acc.stope$goalSelector().method_6277(0, new StopeMoveGoal(pm, s));
			}
			acc.stope$targetSelector().method_6277(0, new StopeTargetGoal(mob, s));
			s.goalsInstalled = true;
		}
	}

	/** Whether the move order is finished early: the avoided entity is gone or the point is reached. */
	private static boolean moveTargetGone(class_1308 mob, ControlState s) {
		return switch (s.move) {
			case AVOID ->
					s.moveEntity == null || !s.moveEntity.method_5805();
			case POINT ->
					arrived(mob, s);
			case NONE, ALARM, HOLD ->
					false;
		};
	}

	/** {@link StopeMoveGoal}'s predicate. */
	static boolean wantsToMove(class_1308 mob, ControlState s) {
		// A lapsed deadline stops movement whether or not tick has cleared the order yet.
		if (now(mob) >= s.moveUntil) {
			return false;
		}
		return switch (s.move) {
			case AVOID -> {
				class_1297 e = s.moveEntity;
				// The mob moves only while the threat is inside distance, compared squared.
				// Distance 8 means squared distance below 64.
				yield e != null && e.method_5805() && mob.method_5858(e) < s.distance * s.distance;
			}
			case POINT ->
				!arrived(mob, s);
			case ALARM, HOLD -> true;
			case NONE -> false;
		};
	}

	private static boolean arrived(class_1308 mob, ControlState s) {
		double dx = mob.method_23317() - s.px;
		double dz = mob.method_23321() - s.pz;
		// Horizontal test is squared. dx 1, dz 1 gives 2 ≤ 2.25 and arrives; dx 1.2, dz 1 gives
		// 2.44 and does not.
		return dx * dx + dz * dz <= ARRIVED_SQ && Math.abs(mob.method_23318() - s.py) <= ARRIVED_DY;
	}

	/** {@link StopeTargetGoal}'s predicate. */
	static boolean attackValid(class_1308 mob, ControlState s) {
		class_1309 t = s.target;
		return t != null && now(mob) < s.attackUntil && targetUsable(mob, t);
	}

	private static boolean targetUsable(class_1308 mob, class_1309 t) {
		// Level compared by identity: a target that changed level is no longer usable.
		return t.method_5805()
				&& !t.method_31481()
				&& t.method_37908() == mob.method_37908()
				&& !vetoed(mob, t);
	}

	// ---- Path writers ----

	/** Starts the next leg of the current move order. */
	static void steer(class_1314 mob, ControlState s) {
		switch (s.move) {
			case ALARM, AVOID -> steerAway(mob, s);
			case POINT -> steerToPoint(mob, s);
			case HOLD -> holdTick(mob, s);
			case NONE -> {
			}
		}
	}

	private static void steerToPoint(class_1314 mob, ControlState s) {
		// The brain path always counts a leg and sets the retry gap. The goal path sets the gap
		// only when a failed start happens on the ground; in the air the previous retryAt stands.
		if (isBrainMob(mob, s)) {
			setWalkTarget(mob, s, new class_243(s.px, s.py, s.pz));
			s.retryAt = now(mob) + RETRY_TICKS;
			s.legs++;
		} else if (startPath(mob, s, s.px, s.py, s.pz)) {
			s.legs++;
		} else if (mob.method_24828()) {
			s.retryAt = now(mob) + RETRY_TICKS;
		}
	}

	private static void steerAway(class_1314 mob, ControlState s) {
		class_1297 from = s.moveEntity;
		// Prefer a point away from the threat; with no threat, any random point nearby.
		class_243 point = from != null
				? class_5532.method_31511(mob, FLEE_RANGE, FLEE_HEIGHT, from.method_19538())
				: class_5532.method_31510(mob, 5, 4);
		// Clearing the walk target makes followWalkTarget treat the leg as done and try again on a
		// later tick.
		if (point == null) {
			if (isBrainMob(mob, s)) {
				mob.method_18868().method_18875(class_4140.field_18445);
			}
			return;
		}
		if (isBrainMob(mob, s)) {
			setWalkTarget(mob, s, point);
			s.legs++;
		} else if (startPath(mob, s, point.field_1352, point.field_1351, point.field_1350)) {
			s.legs++;
		}
	}

	/** Writes the walk-target memory and remembers the instance so it can be recognised later. */
	private static void setWalkTarget(class_1308 mob, ControlState s, class_243 point) {
		class_4142 wt = new class_4142(point, (float) s.speed, 0);
		mob.method_18868().method_18878(class_4140.field_18445, wt);
		s.walkTarget = wt;
	}

	private static boolean startPath(class_1314 mob, ControlState s, double x, double y, double z) {
		class_1408 nav = mob.method_5942();
		boolean started = nav.method_6337(x, y, z, s.speed);
		// Record once whether the path reaches its end, so the leg's end does not have to ask.
		class_11 path = nav.method_6345();
		// A failed start counts as not reaching.
		s.lastLegReaches = started && path != null && path.method_21655();
		return started;
	}

	/**
	 * The current leg is over. If a goal-path {@link ControlState.Move#POINT} leg could not reach
	 * its mark, the order ends where the mob stands. Otherwise re-steer, once the retry gap is over.
	 */
	static void legDone(class_1314 mob, ControlState s) {
		// Needs at least one started leg, so an order that never got a path re-steers instead of
		// ending. Only the goal path sets lastLegReaches, hence the brain-path exclusion.
		if (s.move == ControlState.Move.POINT && s.legs > 0 && !s.lastLegReaches && !isBrainMob(mob, s)) {
			s.stoppedShortAt = now(mob);
			endMove(mob, s);
		} else if (now(mob) >= s.retryAt) {
			steer(mob, s);
		}
	}

	// ---- Brain path ----

	private static void tickBrain(class_1308 mob, ControlState s) {
		class_4095<?> brain = mob.method_18868();
		switch (s.move) {
			case AVOID -> {
				if (mob instanceof class_1314 pm && wantsToMove(mob, s)) {
					// endMove clears this threat memory only while it still holds this entity.
					if (s.moveEntity instanceof class_1309 le
							&& brain.method_18876(class_4140.field_22357, class_4141.field_18458)) {
						brain.method_18878(class_4140.field_22357, le);
					}
					followWalkTarget(pm, brain, s);
				}
			}
			case POINT -> {
				if (mob instanceof class_1314 pm && wantsToMove(mob, s)) {
					followWalkTarget(pm, brain, s);
				}
			}
			case ALARM -> {
				if (mob instanceof class_1314 pm && wantsToMove(mob, s)) {
					// setPanicking is set only when this write happened, so endMove never clears a
					// panicking memory it did not set.
					if (brain.method_18876(class_4140.field_39408, class_4141.field_18458)) {
						brain.method_18878(class_4140.field_39408, true);
						s.setPanicking = true;
					}
					followWalkTarget(pm, brain, s);
				}
			}
			case HOLD -> {
				// Cleared every tick so no behaviour walks a holding mob away.
				brain.method_18875(class_4140.field_18445);
				if (s.moveEntity != null && s.moveEntity.method_5805()
						&& brain.method_18876(class_4140.field_18446, class_4141.field_18458)) {
					// One look-target instance per hold, rewritten only when something else
					// replaced it. endMove clears the memory only while it still matches.
					if (s.lookTarget == null) {
						s.lookTarget = new class_4102(s.moveEntity, true);
					}
					if (!brain.method_29519(class_4140.field_18446, s.lookTarget)) {
						brain.method_18878(class_4140.field_18446, s.lookTarget);
					}
				}
				holdTick(mob, s);
			}
			case NONE -> {
			}
		}

		class_1309 t = s.target;
		if (t != null) {
			// Rewritten every tick, overriding any change the mob's own behaviours made.
			if (brain.method_18876(class_4140.field_22355, class_4141.field_18458)) {
				brain.method_18878(class_4140.field_22355, t);
			}
			if (brain.method_18876(class_4140.field_22333, class_4141.field_18458)) {
				brain.method_18878(class_4140.field_22333, t.method_5667());
			}
			if (brain.method_18876(class_4140.field_33484, class_4141.field_18458)) {
				tickRam(mob, brain, s, t);
			}
		}
	}

	/**
	 * Requests a ram at the target and waits for the request to be consumed. A request counts as a
	 * hit only if the target's last damage source changed and was caused by this mob; a miss waits
	 * {@link #RETRY_TICKS} before the next request.
	 */
	private static void tickRam(class_1308 mob, class_4095<?> brain, ControlState s, class_1309 t) {
		ControlState.Ram ram = s.ram;
		// After a hit, no more requests until attack switches to a different target and resets
		// ram.
		if (ram.hit) {
			return;
		}
		long now = now(mob);
		if (ram.requested) {
			// The request memory still being present means the request is not yet consumed.
			if (brain.method_18896(class_4140.field_33484)) {
				return;
			}
			class_1282 last = t.method_6081();
			// Compared by identity with the baseline, so a source that existed before the request
			// never counts as a hit.
			if (last != null && last != ram.baseline && last.method_5529() == mob) {
				ram.hit = true;
			} else {
				ram.retryAt = now + RETRY_TICKS;
			}
			ram.requested = false;
			ram.baseline = null;
			return;
		}
		// After a miss, wait out the gap, then clear field_33483 so it does not hold back the next
		// request.
		if (ram.retryAt != 0L) {
			if (now < ram.retryAt) {
				return;
			}
			ram.retryAt = 0L;
			brain.method_18875(class_4140.field_33483);
		}
		if (brain.method_18896(class_4140.field_33483)) {
			return;
		}
		brain.method_18878(class_4140.field_33484, t.method_19538());
		// The baseline is taken at request time so the later comparison sees only damage dealt
		// after it.
		ram.baseline = t.method_6081();
		ram.requested = true;
	}

	/** Re-steer if a behaviour replaced our walk target; treat the leg as done if it was cleared. */
	private static void followWalkTarget(class_1314 mob, class_4095<?> brain, ControlState s) {
		// Identity, not equality: an equal walk target written by a behaviour still counts as
		// replaced.
		class_4142 current = brain.method_18904(class_4140.field_18445).orElse(null);
		if (current == null) {
			legDone(mob, s);
		} else if (current != s.walkTarget) {
			steer(mob, s);
		}
	}

	// ---- Teardown ----

	private static void endMove(class_1308 mob, ControlState s) {
		// Safe to call repeatedly; a second call does nothing.
		if (s.move == ControlState.Move.NONE) {
			return;
		}
		// Memories are touched only once the mob resolved as brain. While unresolved, none of ours
		// were written.
		if (s.brain == 1) {
			class_4095<?> brain = mob.method_18868();
			class_4142 current = brain.method_18904(class_4140.field_18445).orElse(null);
			// Clears only our own instance; a walk target set since by a behaviour is left.
			if (current != null && current == s.walkTarget) {
				brain.method_18875(class_4140.field_18445);
			}
			// Own only what we set.
			if (s.setPanicking) {
				brain.method_18875(class_4140.field_39408);
			}
			if (s.move == ControlState.Move.AVOID && s.moveEntity instanceof class_1309 le
					&& brain.method_29519(class_4140.field_22357, le)) {
				brain.method_18875(class_4140.field_22357);
			}
			if (s.lookTarget != null && brain.method_29519(class_4140.field_18446, s.lookTarget)) {
				brain.method_18875(class_4140.field_18446);
			}
		}
		// Reset on both paths, so the next order starts with no ownership claims.
		s.walkTarget = null;
		s.lookTarget = null;
		s.setPanicking = false;
		s.clearMove();
	}

	private enum AttackEnd {
		RAN_OUT,
		DROPPED,
		CALMED
	}

	private static void endAttack(class_1308 mob, ControlState s, AttackEnd how) {
		class_1309 t = s.target;
		// Cleared before the early return, so every ending frees the attack slot.
		s.target = null;
		// A run-out order leaves the mob's own state alone.
		if (t == null || how == AttackEnd.RAN_OUT) {
			return;
		}
		boolean calm = how == AttackEnd.CALMED;
		if (s.brain == 1) {
			class_4095<?> brain = mob.method_18868();
			// Own only what we set.
			if (brain.method_29519(class_4140.field_22355, t)) {
				brain.method_18875(class_4140.field_22355);
			}
			if (brain.method_29519(class_4140.field_22333, t.method_5667())) {
				brain.method_18875(class_4140.field_22333);
			}
			// Only calming withdraws a pending ram request.
			if (calm) {
				brain.method_18875(class_4140.field_33484);
			}
		}
		if (calm) {
			// The mob's target and anger are cleared only while they still point at this target.
			if (mob.method_5968() == t) {
				mob.method_5980(null);
			}
			if (mob instanceof class_5354 neutral && t.method_5667().equals(neutral.method_29508())) {
				neutral.method_29922();
			}
		}
	}

	// ---- Wiring ----

	static boolean isBrainMob(class_1308 mob, ControlState s) {
		// Resolved once per ControlState, from whether the walk-target memory is registered, then
		// fixed for that mob.
		if (s.brain < 0) {
			s.brain = mob.method_18868().method_18876(class_4140.field_18445, class_4141.field_18458) ? 1 : 0;
		}
		return s.brain == 1;
	}

	/**
	 * The fleeing speed to request: the mob's own panic behaviour's or panic goal's, read once and
	 * cached; {@link #DEFAULT_PANIC_SPEED} when there is none.
	 */
	private static double panicSpeed(class_1308 mob, ControlState s) {
		if (!Double.isNaN(s.panicSpeed)) {
			return s.panicSpeed;
		}
		double found = DEFAULT_PANIC_SPEED;
		if (isBrainMob(mob, s)) {
			scan:
			for (Map<class_4168, Set<class_7893<?>>> byActivity : ((BrainAccessor) mob.method_18868()).stope$behaviors().values()) {
				for (Set<class_7893<?>> set : byActivity.values()) {
					for (class_7893<?> b : set) {
						// The first panic behaviour found wins; map iteration order decides which
						// one.
						if (b instanceof class_6028) {
							found = ((AnimalPanicAccessor) b).stope$speedMultiplier();
							break scan;
						}
					}
				}
			}
		} else {
			for (class_4135 w : ((MobAccessor) mob).stope$goalSelector().method_35115()) {
				if (w.method_19058() instanceof class_1374) {
					found = ((PanicGoalAccessor) w.method_19058()).stope$speedModifier();
					break;
				}
			}
		}
		// Cached even when the default is used, so the scan runs at most once per mob.
		s.panicSpeed = found;
		return found;
	}
}
