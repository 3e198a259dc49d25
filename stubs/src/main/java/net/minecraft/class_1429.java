// Stand-in for Minecraft 1.20.1's AnimalEntity (yarn net.minecraft.entity.passive.AnimalEntity): the player that fed it
// (nothing here feeds one); breeding only ends both parents' love and sets them the game's 6000-tick breeding cooldown,
// the rest (baby placement, statistics, experience) is not rebuilt.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1429 extends class_1296 {
    private @Nullable class_1657 lovingPlayer;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public @Nullable class_3222 method_6478() {
        return lovingPlayer instanceof class_3222 player ? player : null;
    }

    public void method_49794(class_3218 world, class_1429 other, @Nullable class_1296 baby) {
        method_5614(6000);
        other.method_5614(6000);
        lovingPlayer = null;
        other.lovingPlayer = null;
    }
}
