// Stand-in for Minecraft 1.20.1's DebugHud (yarn net.minecraft.client.gui.hud.DebugHud): the block the player
// looks at (not tracked here) and the right-hand lines, here only the Java version, the game's first line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_340 {
    private class_239 field_2082;

    protected List<String> method_1839() {
        List<String> lines = new ArrayList<>();
        lines.add("Java: " + System.getProperty("java.version"));
        return lines;
    }
}
