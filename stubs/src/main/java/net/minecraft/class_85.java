// Stand-in for Minecraft 1.20.1's LeafEntry (yarn net.minecraft.loot.entry.LeafEntry): a loot entry that yields loot
// itself; weight and quality are not rebuilt.
package net.minecraft;

public abstract class class_85 extends class_79 {
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
    }
}
