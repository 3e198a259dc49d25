package us.ixdador.stope.impl.transfer;

import net.minecraft.class_2350;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.api.transfer.FaceAccess;

/**
 * An energy access seen through one of its faces: insertion and extraction go through only as
 * far as the {@link FaceAccess} allows on that side.
 */
public record FaceEnergy(EnergyAccess inner, FaceAccess access, class_2350 side) implements EnergyAccess {
	/**
	 * A blocked side returns 0 without calling the inner access, simulated or not.
	 */
	@Override public long insert(long max, boolean simulate) {
		return access.canInsert(side) ? inner.insert(max, simulate) : 0;
	}

	@Override public long extract(long max, boolean simulate) {
		return access.canExtract(side) ? inner.extract(max, simulate) : 0;
	}

	/**
	 * Amount and capacity ignore the face, so a side that blocks both ways still shows what is
	 * stored.
	 */
	@Override public long amount() { return inner.amount(); }
	@Override public long capacity() { return inner.capacity(); }
	@Override public boolean canInsert() { return inner.canInsert() && access.canInsert(side); }
	@Override public boolean canExtract() { return inner.canExtract() && access.canExtract(side); }
}
