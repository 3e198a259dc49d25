// Stand-in for Minecraft 1.20.1's BlockRenderManager (yarn net.minecraft.client.render.block.BlockRenderManager):
// finds a block state's model in the model manager; block drawing is not rebuilt.
package net.minecraft;

public class class_776 {
    private final class_1092 models;

    public class_776(class_1092 models) {
        this.models = models;
    }

    public class_1087 method_3349(class_2680 state) {
        return models.method_4742(class_773.method_3340(state));
    }
}
