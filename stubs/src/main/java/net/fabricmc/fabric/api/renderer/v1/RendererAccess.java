// Stand-in for Fabric API's RendererAccess: gives the active renderer, a plain one whose material finders build
// materials holding a blend mode.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

@FunctionalInterface
public interface RendererAccess {
    /**
     * Always gives a renderer here; Fabric's getRenderer gives null when no renderer
     * implementation is active.
     */
    RendererAccess INSTANCE = () -> Finder::new;

    Renderer getRenderer();

    record Material(BlendMode blendMode) implements RenderMaterial {
    }

    final class Finder implements MaterialFinder {
        private BlendMode blendMode = BlendMode.DEFAULT;

        @Override
        public MaterialFinder copyFrom(RenderMaterial material) {
            blendMode = material.blendMode();
            return this;
        }

        @Override
        public MaterialFinder blendMode(BlendMode blendMode) {
            this.blendMode = blendMode;
            return this;
        }

        @Override
        public RenderMaterial find() {
            return new Material(blendMode);
        }
    }
}
