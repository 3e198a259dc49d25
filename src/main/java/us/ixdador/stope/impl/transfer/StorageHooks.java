/*
 * Holds one energy hook and one fluid hook, each installed once by the platform; the other
 * transfer code reaches storage internals through energy() and fluid(). Each install rejects null
 * and a second install. The volatile fields make an installed hook visible to other threads. The
 * getters return null until install runs, so it must come before FaceGate or JoinedEnergy call
 * them.
 */
package us.ixdador.stope.impl.transfer;

import java.util.Objects;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.EnergyGroup;
import us.ixdador.stope.api.transfer.FaceAccess;
import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.api.transfer.FluidTank;

public final class StorageHooks {
	private static volatile Energy energy;
	private static volatile Fluid fluid;

	private StorageHooks() {
	}

	public static void install(Energy hook) {
		if (StorageHooks.energy != null)
			throw new IllegalStateException("the energy hook is already installed");
		StorageHooks.energy = Objects.requireNonNull(hook, "hook");
	}

	public static void install(Fluid hook) {
		if (StorageHooks.fluid != null)
			throw new IllegalStateException("the fluid hook is already installed");
		StorageHooks.fluid = Objects.requireNonNull(hook, "hook");
	}

	public static Energy energy() {
		return energy;
	}

	public static Fluid fluid() {
		return fluid;
	}

	public interface Energy {
		void setQuietly(EnergyBuffer buffer, long amount);

		void changed(EnergyBuffer buffer);

		<V> V view(EnergyBuffer buffer, Function<EnergyBuffer, V> mapper);

		/**
		 * Null means there are no face limits, and FaceGate then lets every side through.
		 */
		@Nullable
		FaceAccess faceAccess(EnergyBuffer buffer);

		/**
		 * Null means the buffer is standalone, and JoinedEnergy then falls back to the buffer
		 * itself.
		 */
		@Nullable
		EnergyGroup group(EnergyBuffer buffer);
	}

	public interface Fluid {
		void setQuietly(FluidTank tank, FluidAmount amount);

		void changed(FluidTank tank);

		<V> V view(FluidTank tank, Function<FluidTank, V> mapper);

		@Nullable
		FaceAccess faceAccess(FluidTank tank);
	}
}
