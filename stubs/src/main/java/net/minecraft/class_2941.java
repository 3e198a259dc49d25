// Stand-in for Minecraft 1.20.1's TrackedDataHandler (yarn net.minecraft.entity.data.TrackedDataHandler): how a tracked
// value is copied; writing it to the network is not rebuilt.
package net.minecraft;

public interface class_2941<T> {
    default T method_12714(T value) {
        return value;
    }
}
