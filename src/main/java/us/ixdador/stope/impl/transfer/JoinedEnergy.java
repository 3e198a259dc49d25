package us.ixdador.stope.impl.transfer;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.EnergyGroup;

/**
 * View of a buffer's whole group. When the buffer is standalone, it is just the buffer.
 * Each call resolves the group again, so joins and leaves take effect at once.
 */
public record JoinedEnergy(EnergyBuffer own) implements EnergyAccess {
	private EnergyAccess target() {
		// A null group means the buffer is standalone.
		EnergyGroup group = StorageHooks.energy().group(own);
		return group == null ? own : group;
	}

	/**
	 * Each call resolves its target on its own, so a simulated insert and the real one can land on
	 * different targets if the group changes in between.
	 */
	@Override public long insert(long max, boolean simulate) { return target().insert(max, simulate); }
	@Override public long extract(long max, boolean simulate) { return target().extract(max, simulate); }
	/**
	 * When the buffer is grouped, these report the group's figures rather than the buffer's own.
	 */
	@Override public long amount() { return target().amount(); }
	@Override public long capacity() { return target().capacity(); }
	@Override public boolean canInsert() { return target().canInsert(); }
	@Override public boolean canExtract() { return target().canExtract(); }
}
