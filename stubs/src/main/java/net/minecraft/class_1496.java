// Stand-in for Minecraft 1.20.1's AbstractHorseEntity (yarn net.minecraft.entity.passive.AbstractHorseEntity): its
// owner's UUID (nothing here tames one) and whether it is eating grass; it has no saddle until saddling is rebuilt (the
// game's saddle call takes a sound category, which no stand-in has).
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1496 extends class_1429 implements class_6025, class_5146 {
    private @Nullable UUID owner;
    private boolean eatingGrass;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public @Nullable UUID method_6139() {
        return owner;
    }

    @Override
    public boolean method_6725() {
        return false;
    }

    public boolean method_6724() {
        return eatingGrass;
    }

    public void method_6740(boolean eating) {
        eatingGrass = eating;
    }
}
