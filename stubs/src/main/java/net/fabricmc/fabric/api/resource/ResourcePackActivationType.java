// Stand-in for Fabric API's ResourcePackActivationType: whether a built-in pack is listed, on by default or
// always on.
package net.fabricmc.fabric.api.resource;

public enum ResourcePackActivationType {
    NORMAL,
    DEFAULT_ENABLED,
    ALWAYS_ENABLED
}
