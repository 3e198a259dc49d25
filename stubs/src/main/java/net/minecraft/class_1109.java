// Stand-in for Minecraft 1.20.1's PositionedSoundInstance (yarn net.minecraft.client.sound.PositionedSoundInstance):
// a sound event with its pitch, kept as given.
package net.minecraft;

public class class_1109 implements class_1113 {
    public final class_3414 event;
    public final float pitch;

    public class_1109(class_3414 event, float pitch) {
        this.event = event;
        this.pitch = pitch;
    }

    /**
     * The game's method also gives this sound a fixed volume of 0.25, which this stub does not
     * keep.
     */
    public static class_1109 method_4758(class_3414 event, float pitch) {
        return new class_1109(event, pitch);
    }
}
