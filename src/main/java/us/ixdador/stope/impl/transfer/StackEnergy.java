package us.ixdador.stope.impl.transfer;

import net.minecraft.class_1799;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.api.transfer.EnergyBuffer;

/**
 * Energy stored in a stack's data, within the limits of its item's spec. The container is the
 * stack itself.
 */
public final class StackEnergy implements EnergyAccess {
	private final class_1799 stack;
	private final EnergyBuffer.ItemSpec spec;

	public StackEnergy(class_1799 stack, EnergyBuffer.ItemSpec spec) {
		this.stack = stack;
		this.spec = spec;
	}

	@Override
	public long insert(long max, boolean simulate) {
		// only a stack of exactly one item takes or gives energy
		if (stack.method_7947() != 1) return 0;

		long amount = StackData.energy(stack);
		// Limited by the request, the per-call cap and the free room. With capacity 1000, 900
		// stored, maxInsert 200 and max 500, 100 goes in. An amount stored above capacity gives 0,
		// never a negative.
		long added = Math.max(0, Math.min(Math.min(max, spec.maxInsert()), spec.capacity() - amount));
		if (added > 0 && !simulate)
			StackData.setEnergy(stack, amount + added);
		return added;
	}

	@Override
	public long extract(long max, boolean simulate) {
		if (stack.method_7947() != 1) return 0;

		long amount = StackData.energy(stack);
		// With 50 stored, maxExtract 100 and max 80, 50 comes out.
		long removed = Math.max(0, Math.min(Math.min(max, spec.maxExtract()), amount));
		if (removed > 0 && !simulate)
			StackData.setEnergy(stack, amount - removed);
		return removed;
	}

	/**
	 * Clamped to capacity in case the stack's data holds more than the spec allows.
	 */
	@Override public long amount() { return Math.min(StackData.energy(stack), spec.capacity()); }
	@Override public long capacity() { return spec.capacity(); }
	@Override public boolean canInsert() { return spec.maxInsert() > 0; }
	@Override public boolean canExtract() { return spec.maxExtract() > 0; }
	@Override public class_1799 container() { return stack; }
}
