// Stand-in for Minecraft 1.20.1's RegistryWrapper (yarn net.minecraft.registry.RegistryWrapper): a read-only
// view of a registry (Impl) and a lookup of such views (WrapperLookup), as far as they are used.
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
    interface class_7226<T> extends class_7225<T> {
    }

    interface class_7874 {
    }
}
