// Stand-in for Minecraft 1.20.1's Items (yarn net.minecraft.item.Items): the game's item constants that
// Stope names, registered into the item registry when this class loads. AIR comes first and is the
// registry's default entry.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17519 = register("carved_pumpkin", new class_1792(new class_1792.class_1793()));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), item);
    }
}
