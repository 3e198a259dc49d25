// Stand-in for Minecraft 1.20.1's RenderLayers (yarn net.minecraft.client.render.RenderLayers): the layer a block
// renders in, as put through Fabric's BlockRenderLayerMap, else solid. The game's own choices for its blocks
// are not rebuilt.
package net.minecraft;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;

public final class class_4696 {
    private class_4696() {
    }

    public static class_1921 method_23679(class_2680 state) {
        class_1921 layer = BlockRenderLayerMap.INSTANCE.getBlockLayer(state.method_26204());
        return layer != null ? layer : class_1921.method_23577();
    }
}
