package us.ixdador.stope.impl.client.fabric;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

import us.ixdador.stope.impl.client.PaintedFaces;
import us.ixdador.stope.impl.client.PaintedModels;
import us.ixdador.stope.impl.client.PaintedQuadsModel;

/**
 * A model whose faces are painted with another block state's quads, assembled once when the model is built
 * rather than per block at render time.
 */
final class FabricPaintedModel extends ForwardingBakedModel {

    private final class_2680 paint;

    /**
     * paint is kept only to pick the layer transform at render time.
     */
    private FabricPaintedModel(class_1087 quads, class_2680 paint) {
        wrapped = quads;
        this.paint = paint;
    }

    static class_1087 of(class_2680 paint, class_1087 source, List<PaintedFaces.Face> faces, int slot) {
        // The fixed seed 42 makes every build of the same inputs yield the same quads.
        var random = class_5819.method_43049(PaintedModels.SEED);
        var quads = PaintedModels.build(faces, side -> {
            // The same seed before every face query, so each side sees the same random sequence.
            random.method_43052(PaintedModels.SEED);
            return source.method_4707(paint, side, random);
        }, slot);
        return new FabricPaintedModel(new PaintedQuadsModel(quads, source), paint);
    }

    @Override
    public boolean isVanillaAdapter() {
        return false;
    }

    @Override
    public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos,
                               Supplier<class_5819> random, RenderContext context) {
        // The same layer retargeting as mimic models
        var move = FabricMimicModel.moveTo(paint, state);
        if (move != null) context.pushTransform(move);
        // This emits the quads prebuilt in of(); only the layer transform is decided per block.
        super.emitBlockQuads(level, state, pos, random, context);
        if (move != null) context.popTransform();
    }
}
