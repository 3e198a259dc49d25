// Stand-in for Fabric API's FluidVariant: a fluid with an optional NBT tag (copied in and out), equal by value;
// the blank variant is the empty fluid (class_3612.field_15906) with no tag.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_2487;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

import org.jetbrains.annotations.Nullable;

public interface FluidVariant {
    static FluidVariant blank() {
        return of(class_3612.field_15906);
    }

    static FluidVariant of(class_3611 fluid) {
        return of(fluid, null);
    }

    static FluidVariant of(class_3611 fluid, @Nullable class_2487 nbt) {
        return new Of(fluid, fluid == class_3612.field_15906 || nbt == null ? null : nbt.method_10553());
    }

    class_3611 getFluid();

    @Nullable
    class_2487 getNbt();

    default boolean isBlank() {
        return getFluid() == class_3612.field_15906;
    }

    @Nullable
    default class_2487 copyNbt() {
        return getNbt() == null ? null : getNbt().method_10553();
    }

    record Of(class_3611 getFluid, @Nullable class_2487 getNbt) implements FluidVariant {
    }
}
