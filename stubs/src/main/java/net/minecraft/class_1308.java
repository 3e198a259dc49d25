// Stand-in for Minecraft 1.20.1's MobEntity (yarn net.minecraft.entity.mob.MobEntity): goal and target selectors,
// target, navigation, look control, leash holder and per-slot drop chances (the game's 0.085 default) kept for real;
// equipment drops on death follow the drop chances. The goals are not run: the AI is not rebuilt.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected class_1408 field_6189;
    protected class_1333 field_6206;
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private @Nullable class_1309 target;
    private @Nullable class_1297 holdingEntity;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6189 = new class_1408(this, world);
        field_6206 = new class_1333(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    public class_1408 method_5942() {
        return field_6189;
    }

    public class_1333 method_5988() {
        return field_6206;
    }

    public @Nullable class_1309 method_5968() {
        return target;
    }

    public void method_5980(@Nullable class_1309 target) {
        this.target = target;
    }

    public boolean method_5934() {
        return holdingEntity != null;
    }

    public void method_5954(class_1297 entity, boolean sendPacket) {
        // Only stores the holder and ignores sendPacket, where the game may send an attach packet
        // and stops riding.
        holdingEntity = entity;
    }

    protected float method_5929(class_1304 slot) {
        return dropChances.getOrDefault(slot, 0.085F);
    }

    public void method_5946(class_1304 slot, float chance) {
        dropChances.put(slot, chance);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = method_5929(slot);
            boolean always = chance > 1.0F;
            if (!stack.method_7960() && !class_1890.method_8221(stack) && (allowDrops || always)
                    && Math.max(method_6051().method_43057() - lootingMultiplier * 0.01F, 0.0F) < chance) {
                // The stack drops undamaged, where the game first randomly wears a damageable item
                // unless its chance is above 1.
                method_5775(stack);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }
}
