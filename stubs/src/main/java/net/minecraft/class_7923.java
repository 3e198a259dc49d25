// Stand-in for Minecraft 1.20.1's Registries (yarn net.minecraft.registry.Registries): the built-in registries
// that are used, created empty here and listed in the root registry by their ids. Vanilla entries register
// themselves from their own classes (Blocks, Items, ...), which this class does not load.
package net.minecraft;

public class class_7923 {
    private static final class_2370<class_2378<?>> ROOT = new class_2370<>(class_5321.method_29180(new class_2960("root")));

    public static final class_2378<? extends class_2378<?>> field_41167 = ROOT;
    public static final class_7922<class_3611> field_41173 = add(new class_2348<>("empty", class_5321.method_29180(new class_2960("fluid"))));
    public static final class_7922<class_2248> field_41175 = add(new class_2348<>("air", class_7924.field_41254));
    public static final class_7922<class_1299<?>> field_41177 = add(new class_2348<>("pig", class_7924.field_41266));
    public static final class_7922<class_1792> field_41178 = add(new class_2348<>("air", class_7924.field_41197));
    public static final class_2378<class_2396<?>> field_41180 = add(new class_2370<>(class_7924.field_41210));
    public static final class_2378<class_3917<?>> field_41187 = add(new class_2370<>(class_7924.field_41207));
    public static final class_2378<class_3956<?>> field_41188 = add(new class_2370<>(class_7924.field_41217));
    public static final class_2378<class_1887> field_41176 = add(new class_2370<>(class_5321.method_29180(new class_2960("enchantment"))));
    public static final class_2378<class_1761> field_44687 = add(new class_2370<>(class_7924.field_44688));

    static {
        // Registries that are reached only through the root registry.
        add(new class_2370<>(class_7924.field_41255));
        add(new class_2370<>(class_7924.field_41216));
        add(new class_2370<>(class_7924.field_41267));
    }

    private static <R extends class_2370<?>> R add(R registry) {
        class_2378.method_10230(ROOT, registry.method_30517().method_29177(), registry);
        return registry;
    }
}
