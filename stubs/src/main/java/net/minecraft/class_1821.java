// Stand-in for Minecraft 1.20.1's ShovelItem (yarn net.minecraft.item.ShovelItem): a tool kind that Stope
// tells apart; its attack values and mining rules are not rebuilt.
package net.minecraft;

public class class_1821 extends class_1831 {
    public class_1821(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, settings);
    }
}
