// Stand-in for Minecraft 1.20.1's BlockSetType (yarn net.minecraft.block.BlockSetType): the record of a set's
// name, hand-opening flag and sounds, and the registered set types. The stand-in's OAK carries no sounds.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Stream;

public record class_8177(String comp_1289, boolean comp_1471, class_2498 comp_1290, class_3414 comp_1291,
        class_3414 comp_1292, class_3414 comp_1293, class_3414 comp_1294, class_3414 comp_1295, class_3414 comp_1296,
        class_3414 comp_1297, class_3414 comp_1298) {
    private static final Set<class_8177> VALUES = new CopyOnWriteArraySet<>();

    public static final class_8177 field_42823 =
            method_49233(new class_8177("oak", true, null, null, null, null, null, null, null, null, null));

    public static class_8177 method_49233(class_8177 type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<class_8177> method_49232() {
        return VALUES.stream();
    }
}
