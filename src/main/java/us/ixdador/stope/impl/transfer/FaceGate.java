package us.ixdador.stope.impl.transfer;

import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.FaceAccess;
import us.ixdador.stope.api.transfer.FluidTank;

/** Pass-through for face access questions: a missing side or {@link FaceAccess} lets everything through. */
public final class FaceGate {
	private FaceGate() {
	}

	/** A tank's face access, or null when the side is missing or the tank has none. */
	@Nullable
	public static FaceAccess of(FluidTank tank, @Nullable class_2350 side) {
		// The side only decides whether to look up. The access returned is the tank's, covering
		// all its sides.
		return side == null ? null : StorageHooks.fluid().faceAccess(tank);
	}

	/** {@link #of} for energy buffers. */
	@Nullable
	public static FaceAccess of(EnergyBuffer buffer, @Nullable class_2350 side) {
		return side == null ? null : StorageHooks.energy().faceAccess(buffer);
	}

	/**
	 * A null access or a null side means no restriction, so an unsided query always passes.
	 */
	public static boolean inserts(@Nullable FaceAccess access, @Nullable class_2350 side) {
		return access == null || side == null || access.canInsert(side);
	}

	public static boolean extracts(@Nullable FaceAccess access, @Nullable class_2350 side) {
		return access == null || side == null || access.canExtract(side);
	}
}
