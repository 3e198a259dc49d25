// Stand-in for Minecraft 1.20.1's LootTableEntry (yarn net.minecraft.loot.entry.LootTableEntry): an entry that rolls
// another loot table, by id. id() is the stand-in's reader for the host and tests.
package net.minecraft;

public class class_83 extends class_85 {
    private final class_2960 id;

    private class_83(class_2960 id) {
        this.id = id;
    }

    public static class_85.class_86<?> method_428(class_2960 id) {
        return new Builder(id);
    }

    public class_2960 id() {
        return id;
    }

    private static final class Builder extends class_85.class_86<Builder> {
        private final class_2960 id;

        private Builder(class_2960 id) {
            this.id = id;
        }

        @Override
        public class_79 method_419() {
            return new class_83(id);
        }
    }
}
