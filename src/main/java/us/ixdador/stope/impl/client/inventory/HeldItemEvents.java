package us.ixdador.stope.impl.client.inventory;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2649;
import net.minecraft.class_2653;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.event.ArmorWearCallback;
import us.ixdador.stope.api.client.event.ItemDepletedCallback;
import us.ixdador.stope.api.client.event.ItemGainedCallback;
import us.ixdador.stope.api.client.event.ItemReplacedCallback;
import us.ixdador.stope.api.client.event.ToolWearCallback;
import us.ixdador.stope.impl.client.ClientConnectionEvents;
import us.ixdador.stope.impl.client.ClientTicks;
import us.ixdador.stope.impl.client.mixin.KeyMappingAccessor;
import us.ixdador.stope.impl.event.Listeners;

/**
 * Feeds the player's inventory updates to a {@link HeldTracker} and passes its events on to
 * the {@link ItemDepletedCallback}, {@link ItemReplacedCallback}, {@link ToolWearCallback},
 * {@link ArmorWearCallback} and {@link ItemGainedCallback} listeners — see
 * {@link HeldTracker} for what counts.
 */
public final class HeldItemEvents {

	private HeldItemEvents() {
	}

	/** @see ItemDepletedCallback */
	public static final Listeners<ItemDepletedCallback> depletedListeners =
			new Listeners<>("ItemDepletedCallback", new ItemDepletedCallback[0]);

	/** @see ItemReplacedCallback */
	public static final Listeners<ItemReplacedCallback> replacedListeners =
			new Listeners<>("ItemReplacedCallback", new ItemReplacedCallback[0]);

	/** @see ToolWearCallback */
	public static final Listeners<ToolWearCallback> wearListeners =
			new Listeners<>("ToolWearCallback", new ToolWearCallback[0]);

	/** @see ItemGainedCallback */
	public static final Listeners<ItemGainedCallback> gainedListeners =
			new Listeners<>("ItemGainedCallback", new ItemGainedCallback[0]);

	/** @see ArmorWearCallback */
	public static final Listeners<ArmorWearCallback> armorWearListeners =
			new Listeners<>("ArmorWearCallback", new ArmorWearCallback[0]);

	/** Player-inventory container id used by slot update packets. */
	private static final int INVENTORY_ID = -2;

	/**
	 * Each method calls every listener even when one throws; the exception goes to failed() and
	 * the loop goes on.
	 */
	private static final HeldTracker tracker = new HeldTracker(new HeldTracker.Sink() {
		@Override
		public void depleted(class_1268 hand, int slot, class_1799 lastStack) {
			for (var listener : depletedListeners.get()) {
				try {
					listener.onDepleted(hand, slot, lastStack);
				} catch (RuntimeException e) {
					depletedListeners.failed(listener, e);
				}
			}
		}

		@Override
		public void replaced(class_1268 hand, int slot, class_1799 lastStack, class_1799 replacement) {
			for (var listener : replacedListeners.get()) {
				try {
					listener.onReplaced(hand, slot, lastStack, replacement);
				} catch (RuntimeException e) {
					replacedListeners.failed(listener, e);
				}
			}
		}

		@Override
		public void worn(class_1268 hand, int slot, class_1799 stack, int amount) {
			for (var listener : wearListeners.get()) {
				try {
					listener.onWear(hand, slot, stack, amount);
				} catch (RuntimeException e) {
					wearListeners.failed(listener, e);
				}
			}
		}

		@Override
		public void armorWorn(class_1304 armorSlot, int slot, class_1799 stack, int amount) {
			for (var listener : armorWearListeners.get()) {
				try {
					listener.onWear(armorSlot, slot, stack, amount);
				} catch (RuntimeException e) {
					armorWearListeners.failed(listener, e);
				}
			}
		}

		@Override
		public void gained(int slot, class_1799 stack) {
			// Nothing fires without a client player.
			var player = class_310.method_1551().field_1724;
			// Checked when the gain settles, a tick or more after it was queued, not when it
			// happened.
			if (player == null) return;
			for (var listener : gainedListeners.get()) {
				try {
					listener.onGained(slot, stack);
				} catch (RuntimeException e) {
					gainedListeners.failed(listener, e);
				}
			}
		}
	});

	/** Advances once per client tick; the tick-window rules work in these numbers. */
	private static long ticks;

	/** Register the ticking and connection-close handlers. */
	public static void init() {
		ClientTicks.startListeners.add(HeldItemEvents::tickStarted);
		ClientTicks.listeners.add(HeldItemEvents::tickEnded);
		// Clearing on disconnect keeps one connection's slots and stamps from producing events in
		// the next.
		ClientConnectionEvents.disconnectedListeners.add(tracker::clear);
	}

	/**
	 * Stamp a tick with a drop/swap-hands or pick-item press before its packets arrive.
	 */
	private static void tickStarted() {
		var minecraft = class_310.method_1551();
		// A click still waiting counts, so a press that is consumed later in the tick still stamps
		// it.
		if (pressed(minecraft.field_1690.field_1869) || pressed(minecraft.field_1690.field_1831)) {
			tracker.mark(ticks);
		}
		if (pressed(minecraft.field_1690.field_1871)) {
			tracker.pick(ticks);
		}
	}

	/**
	 * Silence gain events around the start of a plan; see {@link #planMarked}.
	 */
	static void planStarted() {
		tracker.silenceGains(ticks);
	}

	/**
	 * @param marked whether the plan was sent whole; if not, the tick is marked like a key
	 *               press instead
	 */
	static void planMarked(boolean marked) {
		if (marked) {
			tracker.markPlan(ticks);
		} else {
			tracker.mark(ticks);
		}
	}

	/**
	 * Resync an inventory slot after a click changed it, without raising events.
	 */
	static void clickChanged(int inventorySlot) {
		var player = class_310.method_1551().field_1724;
		if (player != null) {
			tracker.sync(inventorySlot, player.method_31548().method_5438(inventorySlot));
		}
	}

	/** Select the quickbar slot this tick, record the tick's inventory, then settle. */
	private static void tickEnded() {
		// Increment first. Marks made at tick start and packets handled during the tick share one
		// number; with ticks at 5, both stamp 5, then this raises it to 6 before settle.
		ticks++;
		var minecraft = class_310.method_1551();
		class_746 player = minecraft.field_1724;
		if (player != null) {
			// Selection is updated before any sync so hand() sees the current slot.
			tracker.select(player.method_31548().field_7545, ticks);
			// Outside container screens a plan marking each tick only keeps the plan window
			// open; otherwise the tick is marked and the whole inventory resynced.
			boolean playing = !(minecraft.field_1755 instanceof class_465);
			// Either the plan window is only kept open, or all 41 slots are resynced through sync,
			// which records without raising events; otherwise nothing is stamped here.
			if (playing && TransportClient.marksEachTick() && TransportClient.keepsGains()) {
				tracker.markPlan(ticks);
			} else if (!playing || TransportClient.marksEachTick()) {
				tracker.mark(ticks);
				class_1661 inventory = player.method_31548();
				for (int slot = 0; slot < HeldTracker.SLOTS; slot++) {
					tracker.sync(slot, inventory.method_5438(slot));
				}
			}
		}
		// Settle runs even without a player, so pending entries still age out.
		tracker.settle(ticks);
	}

	/** A held key or a click still waiting to be consumed. */
	private static boolean pressed(class_304 key) {
		return key.method_1434() || ((KeyMappingAccessor) key).stope$clickCount() > 0;
	}

	/**
	 * Record a slot update that touches the player's inventory.
	 *
	 * @see HeldTracker#update
	 */
	public static void slotSet(class_2653 packet) {
		var player = class_310.method_1551().field_1724;
		if (player == null) return;
		int id = packet.method_11452();
		int index = packet.method_11450();
		// Id -2 addresses tracked slots directly; other ids go through a menu's slot list.
		if (id == INVENTORY_ID) {
			record(player, index, packet.method_11449());
		} else if (id == 0 && class_1723.method_36211(index)) {
			recordMenuSlot(player, player.field_7498, index, packet.method_11449());
		} else if (id == player.field_7512.field_7763 && (id != 0 || !creativeItemTab())) {
			recordMenuSlot(player, player.field_7512, index, packet.method_11449());
		}
	}

	/**
	 * Record every slot of a full content sync.
	 */
	public static void contentSet(class_2649 packet) {
		var player = class_310.method_1551().field_1724;
		if (player == null) return;
		var menu = contentMenu(player, packet.method_11440());
		if (menu == null) return;
		List<class_1799> items = packet.method_11441();
		for (int i = 0; i < items.size(); i++) {
			recordMenuSlot(player, menu, i, items.get(i));
		}
	}

	/** Whether the creative screen shows an item tab rather than the player's inventory. */
	private static boolean creativeItemTab() {
		return class_310.method_1551().field_1755 instanceof class_481 screen
				&& !screen.method_47424();
	}

	private static @Nullable class_1703 contentMenu(class_746 player, int containerId) {
		// Id 0 always resolves to field_7498; any other id only when it equals field_7512's,
		// otherwise the packet is ignored.
		if (containerId == 0) {
			return player.field_7498;
		}
		return containerId == player.field_7512.field_7763 ? player.field_7512 : null;
	}

	/** The player's own slot bound as a tracked inventory slot; everything else is ignored. */
	private static void recordMenuSlot(class_746 player, class_1703 menu, int index,
			class_1799 stack) {
		// Indices outside the menu's slot list are dropped rather than thrown on.
		if (index < 0 || index >= menu.field_7761.size()) return;
		class_1735 slot = menu.field_7761.get(index);
		if (slot.field_7871 != player.method_31548()) return;
		record(player, slot.method_34266(), stack);
	}

	/**
	 * Classify the update by the player's current state and hand it to the tracker.
	 */
	private static void record(class_746 player, int slot, class_1799 stack) {
		var minecraft = class_310.method_1551();
		HeldTracker.Mode mode;
		// A dead player is DEAD even with a screen open.
		if (!player.method_5805()) {
			mode = HeldTracker.Mode.DEAD;
		} else if (minecraft.field_1755 != null) {
			mode = HeldTracker.Mode.SCREEN;
		} else {
			mode = HeldTracker.Mode.PLAYING;
		}
		// Anything gained while a container screen is open is inventory shuffling rather
		// than a pickup.
		if (minecraft.field_1755 instanceof class_465
				|| TransportClient.silencesGains()) {
			tracker.silenceGains(ticks);
		}
		// Selection is refreshed before update so hand() judges the change against it.
		tracker.select(player.method_31548().field_7545, ticks);
		tracker.update(slot, stack, ticks, mode);
	}
}
