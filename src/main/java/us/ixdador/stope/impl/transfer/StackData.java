package us.ixdador.stope.impl.transfer;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.api.transfer.FluidTank;

/** Where stack-item storage lives in a stack: keys in the stack's NBT tag. */
public final class StackData {
	public static final String ENERGY = "energy";
	/**
	 * Stored as a nested compound written by FluidCodec, not as a plain number like ENERGY.
	 */
	public static final String FLUID = "stopeFluid";

	private StackData() {
	}

	public static long energy(class_1799 stack) {
		var tag = stack.method_7969();
		// A missing tag reads as 0, and a negative stored value also reads as 0.
		return tag == null ? 0 : Math.max(0, tag.method_10537(ENERGY));
	}

	/** Storing an empty buffer clears the key, so cleared items stack with fresh ones. */
	public static void setEnergy(class_1799 stack, long amount) {
		if (amount <= 0) {
			var tag = stack.method_7969();
			if (tag != null) {
				tag.method_10551(ENERGY);
				// Dropping an emptied tag entirely lets the stack match stacks that never had one.
				if (tag.method_33133())
					stack.method_7980(null);
			}
		} else {
			stack.method_7948().method_10544(ENERGY, amount);
		}
	}

	public static FluidAmount fluid(class_1799 stack, FluidTank.ItemSpec spec) {
		var tag = stack.method_7969();
		// Anything other than a compound under the key reads as empty, and the amount is clamped
		// to the spec's capacity.
		return tag != null && tag.method_10573(FLUID, 10)
			? FluidCodec.read(tag.method_10562(FLUID), spec.capacityMb()) : FluidAmount.EMPTY;
	}

	public static void setFluid(class_1799 stack, FluidAmount contents, FluidTank.ItemSpec spec) {
		// Empty contents remove the key, as in setEnergy, and drop the tag when nothing else is
		// left.
		if (contents.isEmpty()) {
			var tag = stack.method_7969();
			if (tag != null) {
				tag.method_10551(FLUID);
				if (tag.method_33133())
					stack.method_7980(null);
			}
		} else {
			stack.method_7948().method_10566(FLUID, FluidCodec.write(contents));
		}
	}

	/** A detached tank with the spec's capacity and filter, for filter checks. */
	public static FluidTank tank(FluidTank.ItemSpec spec) {
		// Built anew on each call; nothing put into it reaches any stack.
		return FluidTank.builder(spec.capacityMb()).filter(spec.filter()).build();
	}
}
