// Stand-in for Minecraft 1.20.1's PersistentState (yarn net.minecraft.world.PersistentState): data kept per
// level under a name, with a dirty flag.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() {
        dirty = true;
    }

    public boolean method_79() {
        return dirty;
    }
}
