// Stand-in for Minecraft 1.20.1's Selectable (yarn net.minecraft.client.gui.Selectable) and its
// SelectionType.
package net.minecraft;

public interface class_6379 extends class_6383 {
    class_6380 method_37018();

    enum class_6380 {
        field_33784,
        field_33785,
        field_33786
    }
}
