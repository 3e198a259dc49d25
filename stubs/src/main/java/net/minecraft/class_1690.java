// Stand-in for Minecraft 1.20.1's BoatEntity (yarn net.minecraft.entity.vehicle.BoatEntity): its wood type (saved as
// "Type"), the damage wobble that a hit sets and ticks wear off (a boat hit hard enough, or by a creative player,
// breaks and drops its item), and a fall onto the ground from more than three blocks, which breaks it into three of
// its type's planks. Its item is the registry's "<type>_boat" ("bamboo_raft" for bamboo). Riding, paddling, water and
// bubble columns are not rebuilt (the bubble wobble stays zero).
package net.minecraft;

import java.util.function.Supplier;

public class class_1690 extends class_1297 {
    private class_1692 variant = class_1692.field_7727;
    private int wobbleTicks;
    private int wobbleSide = 1;
    private float wobbleStrength;

    public class_1690(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    public class_1690(class_1937 world, double x, double y, double z) {
        this(class_1299.field_6121, world);
        method_5859(x, y, z);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10582("Type", variant.name);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        if (tag.method_10545("Type")) {
            variant = class_1692.byName(tag.method_10558("Type"));
        }
    }

    public class_1692 method_47885() {
        return variant;
    }

    public Object method_47827() {
        return method_47885();
    }

    public class_1792 method_7557() {
        String path = variant == class_1692.field_40161 ? "bamboo_raft" : variant.name + "_boat";
        return class_7923.field_41178.method_10223(new class_2960("minecraft", path));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Here a client-side or removed boat returns false, where the game returns true. The game
        // first refuses damage the boat is invulnerable to.
        if (method_37908().method_8608() || method_31481()) {
            return false;
        }
        wobbleSide = -wobbleSide;
        wobbleTicks = 10;
        wobbleStrength += amount * 10.0F;
        boolean creative = source.method_5529() instanceof class_1657 player && player.method_7337();
        if (creative || wobbleStrength > 40.0F) {
            if (!creative) {
                // The game drops the boat item only when the doEntityDrops game rule is on; here
                // it always drops.
                method_5775(new class_1799(method_7557()));
            }
            method_31472();
        }
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (wobbleTicks > 0) {
            wobbleTicks--;
        }
        if (wobbleStrength > 0.0F) {
            wobbleStrength--;
        }
    }

    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (!onGround) {
            super.method_5623(heightDifference, false, state, landedPosition);
            return;
        }
        if (field_6017 > 3.0F && !method_37908().method_8608() && !method_31481()) {
            method_31472();
            // The game breaks a boat only when it lands on land and the doEntityDrops rule is on,
            // and then drops three single planks and two sticks; here it drops one stack of three
            // planks and no sticks.
            method_5775(new class_1799(method_47885().method_7560(), 3));
        }
        field_6017 = 0.0F;
    }

    public int method_7533() {
        return wobbleTicks;
    }

    public int method_7543() {
        return wobbleSide;
    }

    public float method_7554() {
        return wobbleStrength;
    }

    public float method_7547(float tickDelta) {
        return 0.0F;
    }

    public enum class_1692 {
        field_7727("oak", () -> class_2246.field_10161),
        field_7728("spruce", () -> class_2246.field_9975),
        field_7729("birch", () -> class_2246.field_10148),
        field_7730("jungle", () -> class_2246.field_10334),
        field_7725("acacia", () -> class_2246.field_10218),
        field_42787("cherry", () -> class_2246.field_42751),
        field_7723("dark_oak", () -> class_2246.field_10075),
        field_37396("mangrove", () -> class_2246.field_37577),
        field_40161("bamboo", () -> class_2246.field_40294);

        final String name;
        private final Supplier<class_2248> planks;

        class_1692(String name, Supplier<class_2248> planks) {
            this.name = name;
            this.planks = planks;
        }

        public class_2248 method_7560() {
            return planks.get();
        }

        static class_1692 byName(String name) {
            for (class_1692 type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return field_7727;
        }
    }
}
