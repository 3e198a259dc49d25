// Stand-in for Minecraft 1.20.1's IndexedIterable (yarn net.minecraft.util.collection.IndexedIterable): values
// numbered by raw id.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_2359<T> extends Iterable<T> {
    int method_10206(T value);

    @Nullable T method_10200(int index);

    int method_10204();
}
