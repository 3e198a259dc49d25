// Stand-in for Minecraft 1.20.1's InGameHud (yarn net.minecraft.client.gui.hud.InGameHud): its chat HUD and
// the overlay (action bar) message last set; nothing is drawn.
package net.minecraft;

public class class_329 {
    private final class_338 chat = new class_338();
    public class_2561 overlay;

    public class_338 method_1743() {
        return chat;
    }

    /**
     * The tinted flag and the display time are ignored here, unlike the game's.
     */
    public void method_1758(class_2561 message, boolean tinted) {
        this.overlay = message;
    }
}
