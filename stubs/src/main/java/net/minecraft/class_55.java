// Stand-in for Minecraft 1.20.1's LootPool (yarn net.minecraft.loot.LootPool): its rolls and entries as built. Rolling
// it is not rebuilt. rolls() and entries() are the stand-in's readers for the host and tests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final class_5658 rolls;
    private final List<class_79> entries;

    private class_55(class_5658 rolls, List<class_79> entries) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public class_5658 rolls() {
        return rolls;
    }

    public List<class_79> entries() {
        return entries;
    }

    public static class class_56 {
        private final List<class_79> entries = new ArrayList<>();
        private class_5658 rolls = class_44.method_32448(1.0F);

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.method_419());
            return this;
        }

        public class_55 method_355() {
            return new class_55(rolls, entries);
        }
    }
}
