// Stand-in for Minecraft 1.20.1's TameableEntity (yarn net.minecraft.entity.passive.TameableEntity): whether it is
// tamed and its owner's UUID; nothing here tames one.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1321 extends class_1429 implements class_6025 {
    private boolean tamed;
    private @Nullable UUID owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6181() {
        return tamed;
    }

    @Override
    public @Nullable UUID method_6139() {
        return owner;
    }
}
