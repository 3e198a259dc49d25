package us.ixdador.stope.impl.client.inventory;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * Per-slot bookkeeping behind {@link HeldItemEvents}.
 *
 * <p>Input arrives as absolute stack reports, with ticks as plain numbers and key presses,
 * plans and picks observed through {@link #mark}/{@link #markPlan}/{@link #pick}. From them
 * it reports depleted or replaced held items (staged as {@link Pending} and settled a tick
 * later unless the item moved to another slot), tool and armor wear, and gains outside
 * marked windows that are not covered by losses of the same item in other slots.
 */
final class HeldTracker {

	/** Number of tracked inventory slots: 9 hotbar + 27 main + 4 armor + offhand. */
	static final int SLOTS = 41;

	/** Number of hotbar slots. */
	static final int HOTBAR = 9;
	/** First armor slot; the slots below it are hotbar and main inventory. */
	static final int MAIN = 36;
	/** The offhand slot. */
	static final int OFFHAND = 40;

	/**
	 * Equipment slots for the armor slots from 36 upward.
	 */
	private static final class_1304[] ARMOR = {
			class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169,
	};

	/** How many ticks after a marked action mutations still count as managed. */
	static final int MARK_TICKS = 20;

	/** How many ticks apart two updates may be to count as the same update. */
	static final int SAME_UPDATE_TICKS = 1;

	/**
	 * Half of Long.MIN_VALUE so now - NEVER cannot overflow for non-negative ticks: 0 - NEVER is
	 * 2^62, still larger than any window; with MIN_VALUE itself 1 - MIN_VALUE would wrap negative.
	 */
	private static final long NEVER = Long.MIN_VALUE / 2;

	interface Sink {
		void depleted(class_1268 hand, int slot, class_1799 lastStack);

		void replaced(class_1268 hand, int slot, class_1799 lastStack, class_1799 replacement);

		void worn(class_1268 hand, int slot, class_1799 stack, int amount);

		void armorWorn(class_1304 armorSlot, int slot, class_1799 stack, int amount);

		void gained(int slot, class_1799 stack);
	}

	enum Mode {PLAYING, SCREEN, DEAD}

	/** A held item's loss awaiting settlement. Items are compared by identity. */
	private record Pending(int slot, long tick, class_1792 item, class_1799 lastStack, @Nullable class_1799 replacement) {
	}

	/** A gain awaiting settlement. */
	private record Gain(int slot, long tick, class_1792 item, int added, class_1799 stack) {
	}

	private final Sink sink;

	private final @Nullable class_1792[] items = new class_1792[SLOTS];
	private final int[] counts = new int[SLOTS];
	private final int[] damages = new int[SLOTS];
	private final @Nullable class_1799[] stacks = new class_1799[SLOTS];
	/** Tick each slot last grew at. */
	private final long[] gainedAt = new long[SLOTS];
	private final @Nullable class_1792[] lostItems = new class_1792[SLOTS];
	private final int[] lostCounts = new int[SLOTS];
	private final long[] lostAt = new long[SLOTS];
	/** Whether the slot has been reported since the last clear. */
	private final boolean[] seen = new boolean[SLOTS];

	/** Tick each hotbar slot was selected at; stale until the next selection. */
	private final long[] selectedAt = new long[HOTBAR];
	private int selected;

	private long lastMark = NEVER;
	/** {@link #markPlan} records separately from key marks. */
	private long lastPlanMark = NEVER;
	private long gainsSilencedAt = NEVER;

	private long lastPick = NEVER;

	/**
	 * One entry per hand; a newer staged loss for the same hand replaces the older one.
	 */
	private final @Nullable Pending[] pending = new Pending[class_1268.values().length];
	private final Deque<Gain> gains = new ArrayDeque<>();

	HeldTracker(Sink sink) {
		this.sink = sink;
		// Sets the NEVER stamps; left at 0, every array would look like activity at tick 0.
		clear();
	}

	void clear() {
		Arrays.fill(items, null);
		Arrays.fill(counts, 0);
		Arrays.fill(damages, 0);
		Arrays.fill(stacks, null);
		Arrays.fill(gainedAt, NEVER);
		Arrays.fill(selectedAt, NEVER);
		Arrays.fill(pending, null);
		Arrays.fill(lostItems, null);
		Arrays.fill(lostCounts, 0);
		Arrays.fill(lostAt, NEVER);
		Arrays.fill(seen, false);
		gains.clear();
		lastMark = NEVER;
		lastPlanMark = NEVER;
		gainsSilencedAt = NEVER;
		lastPick = NEVER;
	}

	/** Stamp a tick with a drop/swap-hands press or another marked action. */
	void mark(long now) {
		lastMark = now;
	}

	/** Stamp a tick with a plan's work. */
	void markPlan(long now) {
		lastPlanMark = now;
	}

	/** Stamp a tick with a pick-item press. */
	void pick(long now) {
		lastPick = now;
	}

	/**
	 * Suppress gain events for {@link #MARK_TICKS} ticks after {@code now}.
	 */
	void silenceGains(long now) {
		gainsSilencedAt = now;
	}

	/** Remember the selected hotbar slot and when it was selected. */
	void select(int slot, long now) {
		if (slot < 0 || slot >= HOTBAR) return;
		selected = slot;
		selectedAt[slot] = now;
	}

	/** Record a slot without evaluating it. */
	void sync(int slot, class_1799 stack) {
		if (slot < 0 || slot >= SLOTS) return;
		record(slot, stack);
	}

	void update(int slot, class_1799 stack, long now, Mode mode) {
		if (slot < 0 || slot >= SLOTS) return;
		var before = items[slot];
		int beforeCount = counts[slot];
		int beforeDamage = damages[slot];
		var beforeStack = stacks[slot];
		// Taken before record() marks the slot, so the first report after clear is only a baseline
		// and never a gain.
		boolean known = seen[slot];

		record(slot, stack);

		var item = items[slot];
		// A different item counts as growth even with a smaller count.
		boolean grew = item != null && (item != before || counts[slot] > beforeCount);
		if (grew) gainedAt[slot] = now;
		if (before != null && (item != before || counts[slot] < beforeCount)) {
			// 10 to 7 of the same item loses 3; 10 of one item replaced by 4 of another loses all
			// 10.
			int gone = item == before ? beforeCount - counts[slot] : beforeCount;
			// Same-update losses are one move rather than several sources.
			boolean sameUpdate = lostItems[slot] == before && now - lostAt[slot] <= SAME_UPDATE_TICKS;
			lostCounts[slot] = sameUpdate ? lostCounts[slot] + gone : gone;
			lostItems[slot] = before;
			lostAt[slot] = now;
		}

		// Only gains in known hotbar and main slots of a living player, outside marked,
		// silenced and pick windows, become gain prospects.
		if (grew && known && slot < MAIN && mode != Mode.DEAD
				&& now - lastMark > MARK_TICKS
				&& now - gainsSilencedAt > MARK_TICKS
				&& now - lastPick > MARK_TICKS) {
			int added = item == before ? counts[slot] - beforeCount : counts[slot];
			gains.addLast(new Gain(slot, now, item, added, stack.method_7972()));
		}

		// Armor slots only report wear; they never map to a hand.
		if (slot >= MAIN && slot < OFFHAND) {
			if (mode != Mode.DEAD && item != null && item == before && wore(stack, slot, beforeDamage)) {
				sink.armorWorn(ARMOR[slot - MAIN], slot, stack, stack.method_7936() - damages[slot]);
			}
			return;
		}
		var hand = hand(slot, now);
		if (hand == null) return;
		// Nothing is lost from a slot that was empty, and a dead player raises no hand events.
		if (mode == Mode.DEAD || before == null) return;

		// Both mark kinds must be older than MARK_TICKS; a pick only blocks replacements.
		boolean unmarked = now - lastMark > MARK_TICKS && now - lastPlanMark > MARK_TICKS;
		if (item == null) {
			// An emptied held slot outside marked windows may be a depletion.
			if (mode == Mode.PLAYING && unmarked) {
				pending[hand.ordinal()] = new Pending(slot, now, before, lastStack(before, beforeCount, beforeStack), null);
			}
		} else if (item != before) {
			var waiting = pending[hand.ordinal()];
			// Only a last single item counts, and a waiting depletion is never overwritten by a
			// replacement.
			if (beforeCount == 1
					&& mode == Mode.PLAYING
					&& unmarked
					&& now - lastPick > MARK_TICKS
					&& (waiting == null || waiting.replacement() != null)) {
				pending[hand.ordinal()] = new Pending(slot, now, before, lastStack(before, beforeCount, beforeStack), stack.method_7972());
			}
		} else if (wore(stack, slot, beforeDamage)) {
			sink.worn(hand, slot, stack, stack.method_7936() - damages[slot]);
		}
	}

	private boolean wore(class_1799 stack, int slot, int beforeDamage) {
		return stack.method_7963() && damages[slot] > beforeDamage;
	}

	/**
	 * Resolve aged pending entries to depletion, move-dissolution or replacement, and gain
	 * prospects to confirmation or retraction.
	 */
	void settle(long now) {
		for (var hand : class_1268.values()) {
			var p = pending[hand.ordinal()];
			// An entry staged at tick 10 settles at tick 12 at the earliest.
			if (p == null || now - p.tick() <= SAME_UPDATE_TICKS) continue;
			pending[hand.ordinal()] = null;
			// A loss that reappeared in another slot is dropped without an event.
			if (movedFrom(p)) continue;
			if (p.replacement() == null) {
				sink.depleted(hand, p.slot(), p.lastStack());
			} else {
				sink.replaced(hand, p.slot(), p.lastStack(), p.replacement());
			}
		}
		// Gains are taken in queue order; the first one still too young stops the loop, even if
		// later ones are older.
		for (var g = gains.peekFirst(); g != null && now - g.tick() > SAME_UPDATE_TICKS; g = gains.peekFirst()) {
			gains.removeFirst();
			if (!movedTo(g)) sink.gained(g.slot(), g.stack());
		}
	}

	private void record(int slot, class_1799 stack) {
		seen[slot] = true;
		boolean empty = stack.method_7960();
		items[slot] = empty ? null : stack.method_7909();
		counts[slot] = empty ? 0 : stack.method_7947();
		damages[slot] = empty ? 0 : stack.method_7919();
		stacks[slot] = empty ? null : stack;
	}

	/** Whether the lost item showed up in another slot around the same tick. */
	private boolean movedFrom(Pending p) {
		for (int other = 0; other < SLOTS; other++) {
			if (other == p.slot()) continue;
			// A loss at tick 10 dissolves if the same item grew at tick 9 or later in any other
			// slot, armor and offhand included.
			if (items[other] == p.item() && gainedAt[other] >= p.tick() - SAME_UPDATE_TICKS) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether losses of the same item in other slots around the gain's tick cover the
	 * amount gained, making it a move.
	 */
	private boolean movedTo(Gain g) {
		int gone = 0;
		for (int other = 0; other < SLOTS; other++) {
			if (other == g.slot()) continue;
			if (lostItems[other] == g.item() && lostAt[other] >= g.tick() - SAME_UPDATE_TICKS) {
				gone += lostCounts[other];
			}
		}
		// A gain of 5 is covered by losses of 3 and 2 elsewhere but not by 3 alone. Losses are not
		// used up, so one loss can cover several gains.
		return gone >= g.added();
	}

	/**
	 * The hand a change can belong to: the offhand, or a hotbar slot that is selected or was
	 * selected within {@link #MARK_TICKS} ticks.
	 */
	private @Nullable class_1268 hand(int slot, long now) {
		if (slot == OFFHAND) return class_1268.field_5810;
		if (slot >= HOTBAR) return null;
		// A slot selected at 50 and then left still maps to the main hand through tick 70.
		if (slot != selected && now - selectedAt[slot] > MARK_TICKS) return null;
		return class_1268.field_5808;
	}

	/** A stack of the lost item and count, carrying a copy of the last reported stack's tag. */
	private static class_1799 lastStack(class_1792 item, int count, @Nullable class_1799 reported) {
		var last = new class_1799(item, count);
		// Without an earlier stack only item and count are set.
		if (reported != null && reported.method_7969() != null) {
			last.method_7980(reported.method_7969().method_10553());
		}
		return last;
	}
}
