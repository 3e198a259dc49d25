// Stand-in for Minecraft 1.20.1's BlockEntity (yarn net.minecraft.block.entity.BlockEntity): type, position,
// world and cached state for real; a plain block entity holds no data of its own, so its NBT read and chunk data
// carry nothing and its update packet is none. Being removed or restored is not kept.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> field_11864;
    @Nullable
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    @Nullable
    public class_1937 method_10997() {
        return field_11863;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return field_11866;
    }

    public void method_31664(class_2680 state) {
        this.field_11866 = state;
    }

    public class_2591<?> method_11017() {
        return field_11864;
    }

    public void method_11014(class_2487 nbt) {
    }

    public class_2487 method_16887() {
        return new class_2487();
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /**
     * Marking dirty does nothing in this stub, unlike Minecraft, where it flags the chunk for
     * saving and updates nearby comparators.
     */
    public void method_5431() {
    }

    public void method_11012() {
    }

    public void method_10996() {
    }
}
