// Stand-in for Minecraft 1.20.1's IndexedIterable (yarn net.minecraft.util.collection.IndexedIterable): values
// numbered by raw id.
package net.minecraft;

public interface class_2359<T> extends Iterable<T> {
    /**
     * Declares only the raw-id lookup here, whereas Minecraft's interface also gets a value by raw
     * id and gives the size.
     */
    int method_10206(T value);
}
