// Stand-in for Minecraft 1.20.1's LootPoolEntry (yarn net.minecraft.loot.entry.LootPoolEntry): one entry of a loot pool,
// made by its builder. Expanding it into loot is not rebuilt.
package net.minecraft;

public abstract class class_79 {
    public abstract static class class_80<T extends class_80<T>> {
        public abstract class_79 method_419();
    }
}
