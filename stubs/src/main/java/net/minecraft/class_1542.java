// Stand-in for Minecraft 1.20.1's ItemEntity (yarn net.minecraft.entity.ItemEntity): an item stack lying in the world,
// with its age and the entity that dropped it. It despawns at age 6000 on the server and, touched by a player, moves
// what fits into the player's inventory, as in the game; pickup delay, merging and physics are not rebuilt.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int itemAge;
    @Nullable class_1297 thrower;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5652(class_2487 tag) {
        // Only Age is saved. The game also saves the stack, health, pickup delay, thrower and
        // owner, so an item reloaded here has an empty stack.
        tag.method_10569("Age", itemAge);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        itemAge = tag.method_10550("Age");
    }

    public class_1799 method_6983() {
        return stack;
    }

    public @Nullable class_1297 method_24921() {
        return thrower;
    }

    @Override
    public void method_5773() {
        if (stack.method_7960()) {
            method_31472();
            return;
        }
        super.method_5773();
        itemAge++;
        // The game stops ageing an item whose age is -32768, so such an item never despawns; here
        // every item ages.
        if (!method_37908().method_8608() && itemAge >= 6000) {
            method_31472();
        }
    }

    @Override
    public void method_5694(class_1657 player) {
        if (method_37908().method_8608()) {
            return;
        }
        int count = stack.method_7947();
        if (player.method_31548().method_7394(stack)) {
            player.method_6103(this, count);
            if (stack.method_7960()) {
                method_31472();
            }
        }
    }
}
