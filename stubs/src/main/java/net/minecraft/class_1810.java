// Stand-in for Minecraft 1.20.1's PickaxeItem (yarn net.minecraft.item.PickaxeItem): a tool kind that Stope
// tells apart; its attack values and mining rules are not rebuilt.
package net.minecraft;

public class class_1810 extends class_1831 {
    public class_1810(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, settings);
    }
}
