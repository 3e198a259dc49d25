// Stand-in for Minecraft 1.20.1's RenderLayer (yarn net.minecraft.client.render.RenderLayer): the named block
// layers, each one instance, and entity layers made per texture; no render state is kept.
package net.minecraft;

public class class_1921 {
    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT_MIPPED = new class_1921("cutout_mipped");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");
    private static final class_1921 WATER_MASK = new class_1921("water_mask");

    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23577() {
        return SOLID;
    }

    public static class_1921 method_23579() {
        return CUTOUT_MIPPED;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_23589() {
        return WATER_MASK;
    }

    public static class_1921 method_23578(class_2960 texture) {
        // The game gives one cached layer per texture; this stub makes a new one on every call.
        return new class_1921("entity_cutout_no_cull " + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
