// Stand-in for Fabric API's MaterialFinder: builds a render material from the properties set on it.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface MaterialFinder {
    MaterialFinder copyFrom(RenderMaterial material);

    MaterialFinder blendMode(BlendMode blendMode);

    RenderMaterial find();
}
