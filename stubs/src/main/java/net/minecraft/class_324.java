// Stand-in for Minecraft 1.20.1's BlockColors (yarn net.minecraft.client.color.block.BlockColors): asks the colour
// provider registered for the block through Fabric's ColorProviderRegistry, as the game does under Fabric; a
// block without one gets -1 (no tint). The game's own providers (grass, leaves, water) are not rebuilt.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

public class class_324 {
    public int method_1697(class_2680 state, class_1920 world, class_2338 pos, int tintIndex) {
        class_322 provider = ColorProviderRegistry.BLOCK.get(state.method_26204());
        return provider == null ? -1 : provider.method_1693(state, world, pos, tintIndex);
    }
}
