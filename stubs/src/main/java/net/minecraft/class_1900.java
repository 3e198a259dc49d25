// Stand-in for Minecraft 1.20.1's ProtectionEnchantment (yarn net.minecraft.enchantment.ProtectionEnchantment): a kind
// of enchantment; what it protects against is not rebuilt. Public constructor for the stand-ins and tests.
package net.minecraft;

public class class_1900 extends class_1887 {
    public class_1900() {
    }
}
