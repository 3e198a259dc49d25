// Stand-in for Minecraft 1.20.1's PersistentState (yarn net.minecraft.world.PersistentState): data kept per
// level under a name.
package net.minecraft;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt);
}
