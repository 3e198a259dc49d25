// Stand-in for Minecraft 1.20.1's MessageScreen (yarn net.minecraft.client.gui.screen.MessageScreen): a
// screen showing one message as its title.
package net.minecraft;

public class class_424 extends class_437 {
    public class_424(class_2561 text) {
        super(text);
    }
}
