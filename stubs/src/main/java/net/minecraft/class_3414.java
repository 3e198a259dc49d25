// Stand-in for Minecraft 1.20.1's SoundEvent (yarn net.minecraft.sound.SoundEvent): a sound; nothing is played.
package net.minecraft;

public class class_3414 {
    private class_3414() {
    }

    /**
     * The id is not kept here; the game's sound event stores it.
     */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414();
    }
}
