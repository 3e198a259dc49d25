package us.ixdador.stope.impl.client.fabric;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4696;
import net.minecraft.class_5819;

import us.ixdador.stope.api.client.render.MimicSource;
import us.ixdador.stope.impl.client.Mimics;

/**
 * Renders the mimicked block's model in place of the base model whenever the source yields a block
 * state at the position.
 */
final class FabricMimicModel extends ForwardingBakedModel {

    // A material finder is not threadsafe; one cannot sit static in a model shared by all chunk build
    // threads, so each thread gets its own.
    private static final ThreadLocal<MaterialFinder> FINDER = ThreadLocal.withInitial(
            () -> RendererAccess.INSTANCE.getRenderer().materialFinder());

    /**
     * DEFAULT gets no entry, so looking up DEFAULT returns null, the same as "no transform".
     */
    private static final Map<BlendMode, RenderContext.QuadTransform> TO_MODE = new EnumMap<>(BlendMode.class);

    static {
        // Built once: makes each rebuild allocate nothing.
        for (BlendMode mode : BlendMode.values()) {
            if (mode != BlendMode.DEFAULT) TO_MODE.put(mode, toMode(mode));
        }
    }

    private final MimicSource source;

    FabricMimicModel(class_1087 base, MimicSource source) {
        wrapped = base;
        this.source = source;
    }

    private static RenderContext.QuadTransform toMode(BlendMode mode) {
        return quad -> {
            var material = quad.material();
            // Only quads without a blend mode of their own are moved; explicit modes are kept.
            if (material.blendMode() == BlendMode.DEFAULT) {
                // copyFrom keeps every other material property, so only the blend mode changes.
                // This uses the finder belonging to the calling thread.
                quad.material(FINDER.get().copyFrom(material).blendMode(mode).find());
            }
            // Never drops the quad.
            return true;
        };
    }

    /**
     * The transform giving quads {@code drawn}'s blend mode when {@code block} renders in another layer,
     * or {@code null} when both share a layer.
     */
    static RenderContext.QuadTransform moveTo(class_2680 drawn, class_2680 block) {
        var layer = class_4696.method_23679(drawn);
        // When the layers are equal, the quads already land where drawn's would, so no transform
        // is needed.
        return layer == class_4696.method_23679(block) ? null : TO_MODE.get(BlendMode.fromRenderLayer(layer));
    }

    @Override
    public boolean isVanillaAdapter() {
        return false;
    }

    @Override
    public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos,
                               Supplier<class_5819> random, RenderContext context) {
        var mimicked = Mimics.mimicked(source, level, pos);
        // With nothing mimicked, the base model renders unchanged.
        if (mimicked == null) {
            super.emitBlockQuads(level, state, pos, random, context);
            return;
        }
        // Emit the mimicked block's quads, keeping its own blend mode where this block renders in
        // another layer.
        var move = moveTo(mimicked, state);
        // The push and the pop below must stay paired. Otherwise the transform would also apply to
        // quads emitted later through the same context.
        if (move != null) context.pushTransform(move);
        Mimics.modelOf(mimicked)
                .emitBlockQuads(level, mimicked, pos, random, context);
        if (move != null) context.popTransform();
    }
}
