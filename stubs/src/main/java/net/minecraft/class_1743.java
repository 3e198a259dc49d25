// Stand-in for Minecraft 1.20.1's AxeItem (yarn net.minecraft.item.AxeItem): a tool kind that Stope tells
// apart, with the map of strippable blocks (empty here; the game lists its logs). Attacking, mining and
// stripping are not rebuilt.
package net.minecraft;

import java.util.Map;

public class class_1743 extends class_1831 {
    protected static final Map<class_2248, class_2248> field_7898 = Map.of();

    public class_1743(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        // Attack damage and speed are dropped here; the game's axe turns them into attack
        // modifiers.
        super(material, settings);
    }
}
