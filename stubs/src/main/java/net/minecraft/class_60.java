// Stand-in for Minecraft 1.20.1's LootManager (yarn net.minecraft.loot.LootManager): handed along with Fabric's loot
// table events, it keeps the loot tables the stand-in host built on the last data-pack load. tables() is the
// stand-in's reader for the host and tests.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_60 {
    private final Map<class_2960, class_52> tables = new HashMap<>();

    public Map<class_2960, class_52> tables() {
        return tables;
    }
}
