// Stand-in for Minecraft 1.20.1's DamageSource (yarn net.minecraft.entity.damage.DamageSource): the entity that caused
// the damage, if any. Damage types are not rebuilt. Public constructor (the attacker) for the stand-in host and tests.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final @Nullable class_1297 attacker;

    public class_1282(@Nullable class_1297 attacker) {
        this.attacker = attacker;
    }

    public @Nullable class_1297 method_5529() {
        return attacker;
    }

    /**
     * Prints the attacker, where the game prints the damage type's message id.
     */
    @Override
    public String toString() {
        return "DamageSource (" + attacker + ")";
    }
}
