// Stand-in for Minecraft 1.20.1's NbtHelper (yarn net.minecraft.nbt.NbtHelper): a block state as NBT
// ({Name: block id, Properties: {property: value name}}) and back, for real; a missing or unknown block reads as
// air, and an unknown property or value is skipped.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public final class class_2512 {
    private static final String NAME = "Name";
    private static final String PROPERTIES = "Properties";

    private class_2512() {
    }

    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        if (!nbt.method_10573(NAME, 8)) {
            return class_2246.field_10124.method_9564();
        }
        class_2960 id = new class_2960(nbt.method_10558(NAME));
        Optional<class_6880.class_6883<class_2248>> entry = blocks.method_46746(class_5321.method_29179(class_7924.field_41254, id));
        if (entry.isEmpty()) {
            return class_2246.field_10124.method_9564();
        }
        class_2248 block = entry.get().comp_349();
        class_2680 state = block.method_9564();
        if (nbt.method_10573(PROPERTIES, 10)) {
            class_2487 properties = nbt.method_10562(PROPERTIES);
            for (String key : properties.method_10541()) {
                class_2769<?> property = block.method_9595().method_11663(key);
                if (property != null) {
                    state = with(state, property, properties.method_10558(key));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String valueName) {
        Optional<T> value = property.method_11900(valueName);
        // An unknown value is skipped silently here, while the game's also skips it but logs a
        // warning.
        return value.isPresent() ? state.method_11657(property, value.get()) : state;
    }

    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582(NAME, class_7923.field_41175.method_10221(state.method_26204()).toString());
        Map<class_2769<?>, Comparable<?>> entries = state.method_11656();
        if (!entries.isEmpty()) {
            class_2487 properties = new class_2487();
            entries.forEach((property, value) -> properties.method_10582(property.method_11899(), name(property, value)));
            nbt.method_10566(PROPERTIES, properties);
        }
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) {
        return property.method_11901((T) value);
    }
}
