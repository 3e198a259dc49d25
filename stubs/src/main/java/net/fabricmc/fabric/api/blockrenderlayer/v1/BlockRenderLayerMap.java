// Stand-in for Fabric API's BlockRenderLayerMap: the render layer given for each block is kept and served
// back; nothing is drawn.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1921;
import net.minecraft.class_2248;

import org.jetbrains.annotations.Nullable;

public interface BlockRenderLayerMap {
    BlockRenderLayerMap INSTANCE = new Kept();

    void putBlock(class_2248 block, class_1921 layer);

    @Nullable
    class_1921 getBlockLayer(class_2248 block);

    final class Kept implements BlockRenderLayerMap {
        private final Map<class_2248, class_1921> layers = new ConcurrentHashMap<>();

        private Kept() {}

        @Override
        public void putBlock(class_2248 block, class_1921 layer) {
            layers.put(block, layer);
        }

        @Override
        public class_1921 getBlockLayer(class_2248 block) {
            return layers.get(block);
        }
    }
}
