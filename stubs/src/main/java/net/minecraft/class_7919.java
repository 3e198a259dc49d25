// Stand-in for Minecraft 1.20.1's Tooltip (yarn net.minecraft.client.gui.tooltip.Tooltip): a tooltip; nothing is
// shown, so its text is not kept.
package net.minecraft;

public class class_7919 {
    private class_7919() {
    }

    public static class_7919 method_47407(class_2561 text) {
        return new class_7919();
    }
}
