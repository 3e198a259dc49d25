// Stand-in for Minecraft 1.20.1's Widget (yarn net.minecraft.client.gui.widget.Widget): a placed part.
package net.minecraft;

public interface class_8021 {
    void method_46421(int x);

    void method_46419(int y);
}
