// Stand-in for Minecraft 1.20.1's WoodType (yarn net.minecraft.block.WoodType): the record of a wood's name, set
// type and sounds, and the registered wood types. The stand-in's OAK carries no sounds.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Stream;

public record class_4719(String comp_1299, class_8177 comp_1300, class_2498 comp_1301, class_2498 comp_1302,
        class_3414 comp_1303, class_3414 comp_1304) {
    private static final Set<class_4719> VALUES = new CopyOnWriteArraySet<>();

    public static final class_4719 field_21676 =
            method_24027(new class_4719("oak", class_8177.field_42823, null, null, null, null));

    public static class_4719 method_24027(class_4719 type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<class_4719> method_24026() {
        return VALUES.stream();
    }
}
