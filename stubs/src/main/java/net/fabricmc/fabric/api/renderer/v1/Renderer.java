// Stand-in for Fabric API's Renderer: hands out material finders; draws nothing.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;

public interface Renderer {
    MaterialFinder materialFinder();
}
