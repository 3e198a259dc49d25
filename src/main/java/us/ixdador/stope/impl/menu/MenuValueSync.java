package us.ixdador.stope.impl.menu;

import net.minecraft.class_1703;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.StopeIds;

/**
 * Synced menu values. Each player's tick polls their open menu's value table
 * (via {@link MenuExt}) and ships whichever values changed — long values and
 * fluid amounts on separate channels; {@code apply} writes received values
 * into a menu's table.
 */
public final class MenuValueSync {
	private MenuValueSync() {}

	/**
	 * Long values and fluid amounts use separate channels, each checked with canSend on its own,
	 * so one can ship while the other waits.
	 */
	public static final NetworkChannel CHANNEL = NetworkChannel.create(StopeIds.id("menu"), 1);

	public static final PacketType<MenuValueMessage> VALUES = CHANNEL.clientbound(
		"values",
		MenuValueSync::write,
		MenuValueSync::read
	);

	public static final NetworkChannel FLUID_CHANNEL = NetworkChannel.create(StopeIds.id("menu_fluids"), 1);

	public static final PacketType<MenuValueMessage> FLUIDS = FLUID_CHANNEL.clientbound(
		"fluids",
		MenuValueSync::writeFluids,
		MenuValueSync::readFluids
	);

	/** Decoded long values; {@link MenuValueSync#apply} writes them into the menu's table when the container ids match. */
	public record Received(int containerId, int[] indices, long[] values) implements MenuValueMessage {
		public void applyTo(ValueTable table) {
			for (int i = 0; i < indices.length; i++) {
				table.set(indices[i], values[i]);
			}
		}
	}

	public record FluidsReceived(int containerId, int[] indices, FluidAmount[] amounts) implements MenuValueMessage {
		public void applyTo(ValueTable table) {
			for (int i = 0; i < indices.length; i++) {
				table.setObject(indices[i], amounts[i]);
			}
		}
	}

	/** Loads the class so the channels are created. */
	public static void init() {
	}

	/** Poll the player's open menu and ship changed values. Long values and fluid amounts go on separate channels. */
	public static void playerTicked(class_3222 player) {
		ValueTable table = MenuExt.of(player.field_7512).stope$values();
		if (table == null) {
			// Nothing was registered against this menu
			return;
		}

		// If the client cannot take this channel yet, the dirty bits stay set and poll keeps
		// returning true, so the changes ship on a later tick.
		if (table.poll() && CHANNEL.canSend(player, VALUES)) {
			CHANNEL.sendToPlayer(player, VALUES, table);
			table.clearDirty();
		}

		// Cleared only once sent, like the long values
		if (table.pollObjects() && FLUID_CHANNEL.canSend(player, FLUIDS)) {
			FLUID_CHANNEL.sendToPlayer(player, FLUIDS, table);
			table.clearDirtyObjects();
		}
	}

	public static void apply(class_1703 menu, Received received) {
		// A packet whose container id differs from this menu's is dropped, so values meant for an
		// earlier menu never reach this one's table.
		if (menu.field_7763 != received.containerId()) {
			return;
		}

		ValueTable table = MenuExt.of(menu).stope$values();
		if (table != null) {
			received.applyTo(table);
		}
	}

	public static void apply(class_1703 menu, FluidsReceived received) {
		if (menu.field_7763 != received.containerId()) {
			return;
		}

		ValueTable table = MenuExt.of(menu).stope$values();
		if (table != null) {
			received.applyTo(table);
		}
	}

	public static void writeFluids(MenuValueMessage message, class_2540 buf) {
		// Every object slot must hold a non-null FluidAmount, and anything else fails in the cast
		// or the calls below.
		ValueTable table = (ValueTable) message;
		buf.method_10804(table.containerId());
		// The count written equals the number of entries the loop emits, since both come from the
		// same dirty bits.
		buf.method_10804(table.dirtyObjectCount());

		for (int i = table.nextDirtyObject(0); i >= 0; i = table.nextDirtyObject(i + 1)) {
			FluidAmount amount = (FluidAmount) table.getObject(i);
			buf.method_10804(i);
			buf.method_10812(class_7923.field_41173.method_10221(amount.fluid()));
			buf.method_10791(amount.mb());
			buf.method_10794(amount.tag());
		}
	}

	public static FluidsReceived readFluids(class_2540 buf) {
		int containerId = buf.method_10816();
		int count = buf.method_10816();
		// The count is bounded by the payload size so a corrupt count
		// cannot allocate oversized arrays
		if (count < 0 || count > buf.readableBytes() / 4) {
			throw new IllegalArgumentException("menu fluid count " + count);
		}

		int[] indices = new int[count];
		FluidAmount[] amounts = new FluidAmount[count];
		for (int i = 0; i < count; i++) {
			// Indices are not checked here, and out-of-range ones are ignored when applied to the
			// table.
			indices[i] = buf.method_10816();
			// Unknown registry ids read as the registry's default, empty
			class_3611 fluid = class_7923.field_41173.method_10223(buf.method_10810());
			long mb = buf.method_10792();
			class_2487 tag = buf.method_10798();
			// Empty fluids and negative amounts read as empty
			amounts[i] = fluid == class_3612.field_15906 || mb < 0 ? FluidAmount.EMPTY : new FluidAmount(fluid, tag, mb);
		}

		return new FluidsReceived(containerId, indices, amounts);
	}

	public static void write(MenuValueMessage message, class_2540 buf) {
		ValueTable table = (ValueTable) message;
		buf.method_10804(table.containerId());
		buf.method_10804(table.dirtyCount());

		for (int i = table.nextDirty(0); i >= 0; i = table.nextDirty(i + 1)) {
			buf.method_10804(i);
			buf.method_10791(table.get(i));
		}
	}

	public static Received read(class_2540 buf) {
		int containerId = buf.method_10816();
		int count = buf.method_10816();
		// The count is bounded by the payload size so a corrupt count
		// cannot allocate oversized arrays
		if (count < 0 || count > buf.readableBytes() / 2) {
			throw new IllegalArgumentException("menu value count " + count);
		}

		int[] indices = new int[count];
		long[] values = new long[count];
		for (int i = 0; i < count; i++) {
			indices[i] = buf.method_10816();
			values[i] = buf.method_10792();
		}

		return new Received(containerId, indices, values);
	}
}
