// Stand-in for Minecraft 1.20.1's LootPool (yarn net.minecraft.loot.LootPool): its entries as built. Rolling it is
// not rebuilt. entries() is the stand-in's reader for the host and tests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final List<class_79> entries;

    private class_55(List<class_79> entries) {
        this.entries = List.copyOf(entries);
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public List<class_79> entries() {
        return entries;
    }

    public static class class_56 {
        private final List<class_79> entries = new ArrayList<>();

        /**
         * The rolls argument is dropped in this stub; the game's builder keeps it as the pool's
         * roll count.
         */
        public class_56 method_352(class_5658 rolls) {
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.method_419());
            return this;
        }

        public class_55 method_355() {
            return new class_55(entries);
        }
    }
}
