// Stand-in for Minecraft 1.20.1's LootTable (yarn net.minecraft.loot.LootTable): the pools it was built with, in order.
// Rolling it is not rebuilt. pools() is the stand-in's reader for the host and tests.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    public static class_53 method_324() {
        return new class_53();
    }

    public List<class_55> pools() {
        return pools;
    }

    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        public class_52 method_338() {
            return new class_52(pools);
        }
    }
}
