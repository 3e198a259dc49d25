// Stand-in for Minecraft 1.20.1's ChatHud (yarn net.minecraft.client.gui.hud.ChatHud): keeps every message
// added, in order; nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> received = new ArrayList<>();

    /**
     * No limit here; the game's chat HUD drops the oldest messages past 100.
     */
    public void method_1812(class_2561 message) {
        received.add(message);
    }
}
