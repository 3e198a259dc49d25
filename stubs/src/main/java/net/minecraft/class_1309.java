// Stand-in for Minecraft 1.20.1's LivingEntity (yarn net.minecraft.entity.LivingEntity): health against the max health
// attribute, attribute instances with their base values, equipment per slot, a brain, and hurt and death for real:
// a hurt lowers health and records the last damage source, and reaching zero health dies (equipment drops, status 3
// to the world) and is removed twenty ticks later. Armor, knockback, potions and line of sight are not rebuilt
// (canSee asks only for the same world). Subclasses with brain memories set field_6274.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private int deathTime;
    private @Nullable class_1282 recentDamageSource;
    protected class_4095<?> field_6274 = new class_4095<>(List.of());

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        health = method_6063();
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10566("Health", class_2494.method_23244(health));
    }

    @Override
    protected void method_5749(class_2487 tag) {
        if (tag.method_10580("Health") instanceof class_2514 saved) {
            health = saved.method_10702().floatValue();
        }
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public double method_26825(class_1320 attribute) {
        return method_5996(attribute).method_6194();
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    public boolean method_29504() {
        return health <= 0;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || method_29504()) {
            return false;
        }
        // No hurt cooldown applies, so every call lowers health, where the game ignores hits no
        // larger than the last one early in its cooldown.
        recentDamageSource = source;
        method_6033(health - amount);
        if (method_29504()) {
            method_6078(source);
        }
        return true;
    }

    public @Nullable class_1282 method_6081() {
        return recentDamageSource;
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || dead) {
            return;
        }
        dead = true;
        if (!method_37908().method_8608()) {
            // Drops are allowed only when the attacker is a player, with no looting, where the
            // game allows them after any recent player hit, applies looting and also drops
            // loot-table items and experience.
            method_6099(source, 0, source.method_5529() instanceof class_1657);
        }
        method_37908().method_8421(this, (byte) 3);
    }

    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Unlike the game, no status 60 is sent before removal and the client side is not
        // excluded.
        if (method_29504() && ++deathTime >= 20 && !method_31481()) {
            method_5650(class_5529.field_26998);
        }
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public static class_1304 method_32326(class_1799 stack) {
        class_1792 item = stack.method_7909();
        if (item instanceof class_1738 armor) {
            return armor.method_7685();
        }
        if (item instanceof class_1770) {
            return class_1304.field_6174;
        }
        return item instanceof class_1819 ? class_1304.field_6171 : class_1304.field_6173;
    }

    public class_4095<?> method_18868() {
        return field_6274;
    }

    public class_5819 method_6051() {
        return method_37908().field_9229;
    }

    public boolean method_6057(class_1297 entity) {
        return entity.method_37908() == method_37908();
    }

    public boolean method_6109() {
        return false;
    }

    public boolean method_6128() {
        return false;
    }

    public void method_6103(class_1297 item, int count) {
    }
}
