// Stand-in for Minecraft 1.20.1's GameOptions (yarn net.minecraft.client.option.GameOptions): the options and
// key bindings Stope reads, at the game's defaults; the key bindings may be set (tests put their own there).
// Nothing is read from or saved to a file. Public no-arg constructor for the stand-in host.
package net.minecraft;

public class class_315 {
    public class_304 field_1869 = new class_304("key.drop", class_3675.class_307.field_1668, 81,
            "key.categories.inventory");
    public class_304 field_1831 = new class_304("key.swapOffhand", class_3675.class_307.field_1668, 70,
            "key.categories.inventory");
    public class_304 field_1871 = new class_304("key.pickItem", class_3675.class_307.field_1672, 2,
            "key.categories.gameplay");
    public boolean field_1837 = true;
    public boolean field_1866;
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);
    private final class_7172<class_4063> clouds = new class_7172<>(class_4063.field_18164);
    private final class_7172<Boolean> operatorTab = new class_7172<>(false);

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<class_4063> method_42528() {
        return clouds;
    }

    public class_7172<Boolean> method_47395() {
        return operatorTab;
    }
}
