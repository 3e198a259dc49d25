// Stand-in for Fabric API's RenderMaterial: how a quad is drawn; only its blend mode is kept here.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface RenderMaterial {
    BlendMode blendMode();
}
