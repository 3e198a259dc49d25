// Stand-in for Minecraft 1.20.1's Narratable (yarn net.minecraft.client.gui.screen.narration.Narratable).
package net.minecraft;

public interface class_6383 {
    void method_37020(class_6382 builder);
}
