package us.ixdador.stope.impl.client.fabric;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

import us.ixdador.stope.api.client.render.DataModel;

/**
 * Wraps a base model and renders per-block parts. The parts are chosen by the DataModel from the
 * value it reads at the position.
 */
final class FabricDataModel<T> extends ForwardingBakedModel {

    /**
     * The part emitter, kept per thread because chunks build on several at once, and re-entered: a part model
     * may itself be one of ours, a nested part. The five fields are set for the duration of an emit and
     * restored after, so that a nested emit cannot leave its parts rendered against the outer block's
     * level, position or context.
     */
    private static final class PartEmitter implements Consumer<class_1087> {
        private class_1920 level;
        private class_2680 state;
        private class_2338 pos;
        private Supplier<class_5819> random;
        private RenderContext context;

        <T> void emit(DataModel<T> parts, T data, class_1087 model, class_1920 level, class_2680 state,
                      class_2338 pos, Supplier<class_5819> random, RenderContext context) {
            var priorLevel = this.level;
            var priorState = this.state;
            var priorPos = this.pos;
            var priorRandom = this.random;
            var priorContext = this.context;
            this.level = level;
            this.state = state;
            this.pos = pos;
            this.random = random;
            this.context = context;
            // The finally block restores the fields even when a part throws. Without it, the
            // thread's emitter would keep the inner block's values.
            try {
                parts.parts(data, state, model, this);
            } finally {
                this.level = priorLevel;
                this.state = priorState;
                this.pos = priorPos;
                this.random = priorRandom;
                this.context = priorContext;
            }
        }

        @Override
        public void accept(class_1087 part) {
            part.emitBlockQuads(level, state, pos, random, context);
        }
    }

    /**
     * One emitter per thread, reused for every emit on that thread, so its fields are never shared
     * across threads.
     */
    private static final ThreadLocal<PartEmitter> EMITTER = ThreadLocal.withInitial(PartEmitter::new);

    private final DataModel<T> parts;

    FabricDataModel(class_1087 base, DataModel<T> parts) {
        wrapped = base;
        this.parts = parts;
    }

    @Override
    public boolean isVanillaAdapter() {
        // Returning false makes the renderer call emitBlockQuads instead of taking the plain quad
        // path.
        return false;
    }

    @Override
    public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos,
                               Supplier<class_5819> random, RenderContext context) {
        // The base model's quads are not emitted directly here. It is handed to the DataModel,
        // which decides what gets emitted.
        EMITTER.get().emit(parts, parts.valueAt(level, pos), wrapped, level, state, pos, random, context);
    }
}
