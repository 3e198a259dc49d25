// Stand-in for Minecraft 1.20.1's RegistryEntry (yarn net.minecraft.registry.entry.RegistryEntry): a value held
// by a registry, with its key and the tags that registry binds to it.
package net.minecraft;

import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    Stream<class_6862<T>> method_40228();

    /** An entry of a registry; a reference made for a value the registry does not hold has no key and no tags. */
    class class_6883<T> implements class_6880<T> {
        private final class_2370<T> owner;
        private final @Nullable class_5321<T> key;
        private final T value;

        class_6883(class_2370<T> owner, @Nullable class_5321<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() {
            if (key == null) {
                throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
            }
            return key;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return owner.isBound(tag, this);
        }

        @Override
        public Stream<class_6862<T>> method_40228() {
            return owner.tagsOf(this);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
