// Stand-in for Minecraft 1.20.1's ArmorItem (yarn net.minecraft.item.ArmorItem): a piece of armor worn in
// one slot, giving its armor, toughness and knockback resistance as attribute modifiers in that slot. The
// game reads these from an armor material and type, which nothing here has, so the stand-in takes them
// directly.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

public class class_1738 extends class_1792 {
    /**
     * Every armor piece here uses this one id whatever its slot; the game gives each armor slot
     * its own modifier id.
     */
    private static final UUID MODIFIER_ID = UUID.fromString("2ad3f246-fee1-4e67-b886-69fd380bb150");

    private final class_1304 slot;
    private final double protection;
    private final double toughness;
    private final double knockbackResistance;

    public class_1738(class_1304 slot, double protection, double toughness, double knockbackResistance,
            class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.protection = protection;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    public class_1304 method_7685() {
        return slot;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        if (slot != this.slot) {
            return ImmutableMultimap.of();
        }
        class_1322.class_1323 add = class_1322.class_1323.field_6328;
        // All three modifiers are always given here, a zero knockback resistance included; the
        // game adds the knockback resistance modifier only when it is above zero.
        return ImmutableMultimap.of(
                class_5134.field_23724, new class_1322(MODIFIER_ID, "Armor modifier", protection, add),
                class_5134.field_23725, new class_1322(MODIFIER_ID, "Armor toughness", toughness, add),
                class_5134.field_23718, new class_1322(MODIFIER_ID, "Armor knockback resistance", knockbackResistance, add));
    }
}
