// Stand-in for Minecraft 1.20.1's PlayerEntity (yarn net.minecraft.entity.player.PlayerEntity): the game profile (its
// id is the player's UUID), the inventory (equipment lives there: hands in the selected hotbar slot and offhand,
// armor in the armor list), the player's own menu and the menu open now. Dropped items are made at eye height and
// left to the caller to spawn, as in the game; permissions, abilities and statistics are not rebuilt.
package net.minecraft;

import com.mojang.authlib.GameProfile;


import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    public final class_1723 field_7498;
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
        method_5725(pos, yaw, 0.0F);
        this.field_7498 = new class_1723(inventory, !world.method_8608(), this);
        this.field_7512 = field_7498;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public abstract boolean method_7325();

    public abstract boolean method_7337();

    public boolean method_7338() {
        return method_7337() && method_5687(2);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return inventory.method_7391();
        }
        return slot == class_1304.field_6171 ? inventory.field_7544.get(0) : inventory.field_7548.get(slot.method_5927());
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else if (slot == class_1304.field_6171) {
            inventory.field_7544.set(0, stack);
        } else {
            inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    public void method_7346() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    public @Nullable class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        // Both flags are ignored here, and the item gets no velocity or pickup delay. The game
        // throws the item forward or at random and sets the thrower only when ownership is
        // retained.
        item.thrower = this;
        return item;
    }
}
