// Stand-in for Minecraft 1.20.1's TitleScreen (yarn net.minecraft.client.gui.screen.TitleScreen): a screen
// with nothing on it. Public no-arg constructor for the stand-in host.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }
}
