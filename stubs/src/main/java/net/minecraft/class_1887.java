// Stand-in for Minecraft 1.20.1's Enchantment (yarn net.minecraft.enchantment.Enchantment): an enchantment, known by its
// id in the enchantment registry. Rarity, targets and levels are not rebuilt. Public constructor for the stand-ins and
// tests.
package net.minecraft;

public class class_1887 {
    public class_1887() {
    }
}
