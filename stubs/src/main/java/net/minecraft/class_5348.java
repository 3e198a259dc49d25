// Stand-in for Minecraft 1.20.1's StringVisitable (yarn net.minecraft.text.StringVisitable): a piece of text that
// gives its plain string.
package net.minecraft;

public interface class_5348 {
    String getString();
}
