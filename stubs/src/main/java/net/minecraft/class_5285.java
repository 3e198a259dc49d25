// Stand-in for Minecraft 1.20.1's GeneratorOptions (yarn net.minecraft.world.gen.GeneratorOptions): the world seed
// (the structure and bonus-chest flags are taken, not kept), and parsing a typed seed.
package net.minecraft;

import java.util.OptionalLong;

public class class_5285 {
    private final long seed;

    public class_5285(long seed, boolean generateStructures, boolean bonusChest) {
        this.seed = seed;
    }

    public long method_28028() {
        return seed;
    }

    public static OptionalLong method_46720(String seed) {
        String trimmed = seed.trim();
        if (trimmed.isEmpty()) {
            return OptionalLong.empty();
        }
        try {
            return OptionalLong.of(Long.parseLong(trimmed));
        } catch (NumberFormatException notANumber) {
            return OptionalLong.of(trimmed.hashCode());
        }
    }
}
