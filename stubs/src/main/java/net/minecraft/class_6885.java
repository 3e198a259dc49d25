// Stand-in for Minecraft 1.20.1's RegistryEntryList (yarn net.minecraft.registry.entry.RegistryEntryList): an
// ordered list of registry entries; Named is a tag's list.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Named copies its entries once, when made; Minecraft's binds and rebinds a tag's contents later.
 */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    class class_6888<T> implements class_6885<T> {
        private final class_6862<T> tag;
        private final List<class_6880<T>> entries;

        class_6888(class_6862<T> tag, List<? extends class_6880<T>> entries) {
            this.tag = tag;
            this.entries = List.copyOf(entries);
        }

        public Stream<class_6880<T>> method_40239() {
            return entries.stream();
        }

        public int method_40247() {
            return entries.size();
        }

        @Override
        public Iterator<class_6880<T>> iterator() {
            return entries.iterator();
        }

        @Override
        public String toString() {
            return "Named[" + tag + "]" + entries;
        }
    }
}
