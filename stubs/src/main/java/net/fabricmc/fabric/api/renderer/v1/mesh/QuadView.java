// Stand-in for Fabric API's QuadView: a quad being read; only its material is kept here.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

public interface QuadView {
    RenderMaterial material();
}
