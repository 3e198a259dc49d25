// Stand-in for Minecraft 1.20.1's Clearable (yarn net.minecraft.util.Clearable): the one method that empties
// a holder of items.
package net.minecraft;

public interface class_3829 {
    void method_5448();
}
