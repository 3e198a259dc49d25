// Stand-in for Minecraft 1.20.1's AbstractSkullBlock (yarn net.minecraft.block.AbstractSkullBlock): only its
// kind is used; the skull rules and block entity are not rebuilt.
package net.minecraft;

public abstract class class_2190 extends class_2248 {
    protected class_2190(class_4970.class_2251 settings) {
        super(settings);
    }
}
