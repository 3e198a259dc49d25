/*
 * Each method is an Architectury @ExpectPlatform stub. The annotation has the platform build
 * replace the body, and the body shown forwards the same arguments to the Fabric
 * TransferPlatformImpl. The lookup methods return the energy, item or fluid access of a block
 * position or a stack, or null when there is none; a null side is passed on unchanged. The expose
 * methods register, per block-entity type or per item, how that storage is found. Block-entity
 * types and items arrive as suppliers rather than as values.
 */
package us.ixdador.stope.impl.transfer;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.transfer.EnergyAccess;
import us.ixdador.stope.api.transfer.EnergyBuffer;
import us.ixdador.stope.api.transfer.FluidAccess;
import us.ixdador.stope.api.transfer.FluidTank;
import us.ixdador.stope.api.transfer.ItemAccess;
import us.ixdador.stope.api.transfer.ItemSlots;
import us.ixdador.stope.impl.transfer.fabric.TransferPlatformImpl;

public final class TransferPlatform {
	private TransferPlatform() {
	}

	@ExpectPlatform
	@Nullable
	public static EnergyAccess energy(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
		return TransferPlatformImpl.energy(level, pos, side);
	}

	@ExpectPlatform
	@Nullable
	public static ItemAccess items(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
		return TransferPlatformImpl.items(level, pos, side);
	}

	@ExpectPlatform
	@Nullable
	public static FluidAccess fluids(class_3218 level, class_2338 pos, @Nullable class_2350 side) {
		return TransferPlatformImpl.fluids(level, pos, side);
	}

	/**
	 * Stack lookups take no side. Null means the stack offers no storage of that kind.
	 */
	@ExpectPlatform
	@Nullable
	public static EnergyAccess energy(class_1799 stack) {
		return TransferPlatformImpl.energy(stack);
	}

	@ExpectPlatform
	@Nullable
	public static FluidAccess fluids(class_1799 stack) {
		return TransferPlatformImpl.fluids(stack);
	}

	/**
	 * The lookup receives the block entity and the queried side and returns the buffer to expose
	 * on that face.
	 */
	@ExpectPlatform
	public static <T extends class_2586> void exposeEnergy(
		Supplier<class_2591<T>> type, BiFunction<T, class_2350, EnergyBuffer> lookup
	) {
		TransferPlatformImpl.exposeEnergy(type, lookup);
	}

	@ExpectPlatform
	public static <T extends class_2586> void exposeItems(
		Supplier<class_2591<T>> type, BiFunction<T, class_2350, ItemSlots> lookup
	) {
		TransferPlatformImpl.exposeItems(type, lookup);
	}

	@ExpectPlatform
	public static <T extends class_2586> void exposeFluids(
		Supplier<class_2591<T>> type, BiFunction<T, class_2350, FluidTank> lookup
	) {
		TransferPlatformImpl.exposeFluids(type, lookup);
	}

	/**
	 * Item exposure takes a spec instead of a lookup. The spec carries the capacity and the
	 * per-call insert and extract limits that StackEnergy applies to a stack's own data.
	 */
	@ExpectPlatform
	public static void exposeEnergy(Supplier<? extends class_1792> item, EnergyBuffer.ItemSpec spec) {
		TransferPlatformImpl.exposeEnergy(item, spec);
	}

	/**
	 * The fluid spec supplies the capacity and filter that StackData uses to clamp reads and to
	 * build a detached tank for filter checks.
	 */
	@ExpectPlatform
	public static void exposeFluids(Supplier<? extends class_1792> item, FluidTank.ItemSpec spec) {
		TransferPlatformImpl.exposeFluids(item, spec);
	}
}
