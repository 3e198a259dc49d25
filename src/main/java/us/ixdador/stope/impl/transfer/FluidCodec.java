package us.ixdador.stope.impl.transfer;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_7923;

import us.ixdador.stope.api.transfer.FluidAmount;

/**
 * Serialization for {@link FluidAmount}. {@code dataVersion} is always written; an empty amount
 * encodes as just the version tag.
 */
public final class FluidCodec {
	private static final String DATA_VERSION = "dataVersion";
	/**
	 * Written into every tag, empty ones included; read does not consult it.
	 */
	private static final int VERSION = 1;
	private static final String FLUID = "fluid";
	private static final String DATA = "data";
	private static final String MB = "mb";

	private FluidCodec() {
	}

	public static class_2487 write(FluidAmount contents) {
		var tag = new class_2487();
		tag.method_10569(DATA_VERSION, VERSION);

		if (contents.isEmpty())
			return tag;

		tag.method_10582(FLUID, class_7923.field_41173.method_10221(contents.fluid()).toString());
		tag.method_10544(MB, contents.mb());

		var data = contents.tag();
		if (data != null)
			tag.method_10566(DATA, data);

		return tag;
	}

	/**
	 * Reads fluid data, clamping the amount to the given capacity and treating an unknown fluid or
	 * a zero amount as empty.
	 */
	public static FluidAmount read(class_2487 tag, long capacity) {
		// A null id reads as the empty fluid and so as empty contents.
		var id = class_2960.method_12829(tag.method_10558(FLUID));
		class_3611 fluid = id == null ? class_3612.field_15906 : class_7923.field_41173.method_10223(id);

		// Clamped to the range 0 to capacity. With capacity 1000, a stored 1500 reads as 1000 and
		// a stored -5 reads as 0, which then reads as empty.
		long mb = Math.max(0, Math.min(capacity, tag.method_10537(MB)));
		if (fluid == class_3612.field_15906 || mb == 0)
			return FluidAmount.EMPTY;

		// Extra data is kept only when it is stored as a compound, NBT type 10.
		return new FluidAmount(fluid, tag.method_10573(DATA, 10) ? tag.method_10562(DATA) : null, mb);
	}
}
