/*
 * Lets CallbackEvents listeners rewrite the world spawn and a player's kept spawn, and works out
 * the spawn search radius. Both hooks return at once when no listener is registered, and write
 * back only when the returned position differs from the original, so an unchanged spawn has no
 * side effects.
 */
package us.ixdador.stope.impl.event;

import java.util.OptionalInt;

import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5268;

public final class SpawnPoints {
    private SpawnPoints() {}

    public static void worldSpawnSet(class_3218 level, class_5268 data) {
        if (CallbackEvents.worldSpawnListeners.get().length == 0) return;

        // Built from the three stored coordinates; method_187 gets the existing method_30656 value
        // back, so only the position is replaced.
        var original = new class_2338(data.method_215(), data.method_144(), data.method_166());
        var modified = CallbackEvents.worldSpawn(level, original);
        if (!modified.equals(original)) data.method_187(modified, data.method_30656());
    }

    public static void playerSpawnKept(class_3222 player) {
        if (CallbackEvents.playerSpawnListeners.get().length == 0) return;

        var level = player.method_51469();
        var original = player.method_24515();
        var modified = CallbackEvents.playerSpawn(player, level, original);
        if (modified.equals(original)) return;

        // Move the player there, then lift them until they no longer collide.
        player.method_5725(modified, player.method_36454(), player.method_36455());
        // Steps up one block per pass while method_17892 is false, stopping one below
        // method_31600, so the loop ends even when no free space is found.
        while (!level.method_17892(player) && player.method_23318() < level.method_31600() - 1) {
            player.method_5814(player.method_23317(), player.method_23318() + 1.0, player.method_23321());
        }
    }

    /** Radius of the vanilla spawn search around the world spawn, or empty where none applies. */
    public static OptionalInt searchRadius(class_3218 level) {
        if (!level.method_8597().comp_642()) return OptionalInt.empty();
        if (level.method_8503().method_27728().method_210() == class_1934.field_9216) {
            return OptionalInt.empty();
        }

        var spawn = level.method_43126();
        int radius = Math.max(0, level.method_8503().method_3829(level));

        // Clamped to the distance to the world border, but never below 1.
        int limit = class_3532.method_15357(level.method_8621().method_11961(spawn.method_10263(), spawn.method_10260()));
        // Example: a radius of 10 with a limit of 4 gives 4, and a limit of 0 or 1 gives 1 even
        // when the radius was 0.
        if (limit < radius) radius = limit;
        if (limit <= 1) radius = 1;

        return OptionalInt.of(radius);
    }
}
