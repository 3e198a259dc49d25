// Stand-in for Fabric API's RenderContext: where a model emits its quads, with a stack of quad transforms.
// The game's renderer is not rebuilt; a caller that renders supplies the context.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;

public interface RenderContext {
    void pushTransform(QuadTransform transform);

    void popTransform();

    @FunctionalInterface
    interface QuadTransform {
        /** False drops the quad. */
        boolean transform(MutableQuadView quad);
    }
}
