// Stand-in for Fabric API's MutableQuadView: a quad being changed; only its material is kept here.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

public interface MutableQuadView extends QuadView {
    MutableQuadView material(RenderMaterial material);
}
