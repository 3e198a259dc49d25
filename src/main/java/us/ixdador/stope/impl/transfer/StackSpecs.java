/*
 * Keeps per-item energy and fluid specs in two concurrent maps. The add methods defer each put
 * through Platform.afterRegistration, so the item supplier is called only then. Lookups return
 * null for an item with no spec, and also before its deferred put has run.
 */
package us.ixdador.stope.impl.transfer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_1792;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.FluidTank;
import us.ixdador.stope.impl.platform.Platform;

/**
 * Registered stack-item storage specs, keyed by item. The item suppliers are resolved once
 * registration is done.
 */
public final class StackSpecs {
	private StackSpecs() {
	}

	private static final Map<class_1792, EnergyBuffer.ItemSpec> energy = new ConcurrentHashMap<>();
	private static final Map<class_1792, FluidTank.ItemSpec> fluid = new ConcurrentHashMap<>();

	public static void addEnergy(Supplier<? extends class_1792> item, EnergyBuffer.ItemSpec spec) {
		// A later add for the same item overwrites the earlier spec once its callback runs.
		Platform.afterRegistration(() -> energy.put(item.get(), spec));
	}

	public static void addFluid(Supplier<? extends class_1792> item, FluidTank.ItemSpec spec) {
		Platform.afterRegistration(() -> fluid.put(item.get(), spec));
	}

	@Nullable
	public static EnergyBuffer.ItemSpec energy(class_1792 item) {
		return energy.get(item);
	}

	@Nullable
	public static FluidTank.ItemSpec fluid(class_1792 item) {
		return fluid.get(item);
	}
}
