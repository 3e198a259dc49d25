// Stand-in for Minecraft 1.20.1's Angerable (yarn net.minecraft.entity.mob.Angerable): a neutral mob's anger at a
// UUID; stopping anger clears the anger and the target.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface class_5354 {
    @Nullable UUID method_29508();

    void method_29513(@Nullable UUID angryAt);

    /**
     * This stub clears only these two; the game's version also clears the attacker and resets the
     * anger time.
     */
    void method_29509();

    @Nullable class_1309 method_5968();

    void method_5980(@Nullable class_1309 target);

    default void method_29922() {
        method_29513(null);
        method_5980(null);
    }
}
