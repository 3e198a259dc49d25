// Stand-in for Minecraft 1.20.1's Blocks (yarn net.minecraft.block.Blocks): the vanilla blocks that are used, each
// of its kind and registered into the block registry under its vanilla id when this class loads. Settings keep
// only what the stand-in blocks read: collision, opacity and air.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air",
            new class_2248(class_4970.class_2251.method_9637().method_9634().method_26250()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(settings()));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(settings()));
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(settings()));
    public static final class_2248 field_10334 = register("jungle_planks", new class_2248(settings()));
    public static final class_2248 field_10218 = register("acacia_planks", new class_2248(settings()));
    public static final class_2248 field_42751 = register("cherry_planks", new class_2248(settings()));
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(settings()));
    public static final class_2248 field_37577 = register("mangrove_planks", new class_2248(settings()));
    public static final class_2248 field_40294 = register("bamboo_planks", new class_2248(settings()));
    public static final class_2248 field_10394 = register("oak_sapling",
            new class_2473(new class_2647() {
                @Override
                protected class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees) {
                    return class_5321.method_29179(class_7924.field_41239, new class_2960("oak"));
                }
            }, settings().method_9634()));
    public static final class_2248 field_10431 = register("oak_log", new class_2465(settings()));
    public static final class_2248 field_10519 = register("stripped_oak_log", new class_2465(settings()));
    public static final class_2248 field_10126 = register("oak_wood", new class_2465(settings()));
    public static final class_2248 field_10250 = register("stripped_oak_wood", new class_2465(settings()));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(settings().method_22488()));
    public static final class_2248 field_10479 = register("grass", new class_2261(settings().method_9634()));
    public static final class_2248 field_10036 = register("fire", new class_2358(settings().method_9634()));
    public static final class_2248 field_10563 = register("oak_stairs",
            new class_2510(field_10161.method_9564(), class_4970.class_2251.method_9630(field_10161)));
    public static final class_2248 field_10121 = register("oak_sign",
            new class_2508(settings().method_9634(), class_4719.field_21676));
    public static final class_2248 field_10149 = register("oak_door",
            new class_2323(settings().method_22488(), class_8177.field_42823));
    public static final class_2248 field_10187 = register("oak_wall_sign",
            new class_2551(settings().method_9634().method_16228(field_10121), class_4719.field_21676));
    public static final class_2248 field_40262 = register("oak_hanging_sign",
            new class_7713(settings().method_9634(), class_4719.field_21676));
    public static final class_2248 field_40272 = register("oak_wall_hanging_sign",
            new class_7715(settings().method_9634().method_16228(field_40262), class_4719.field_21676));
    public static final class_2248 field_10484 = register("oak_pressure_plate",
            new class_2440(class_2440.class_2441.field_11361, settings().method_9634(), class_8177.field_42823));
    public static final class_2248 field_10137 = register("oak_trapdoor",
            new class_2533(settings().method_22488(), class_8177.field_42823));
    public static final class_2248 field_10620 = register("oak_fence", new class_2354(settings()));
    public static final class_2248 field_10468 = register("potted_oak_sapling",
            new class_2362(field_10394, settings().method_22488()));
    public static final class_2248 field_10057 = register("oak_button",
            new class_2269(settings().method_9634(), class_8177.field_42823, 30, true));
    public static final class_2248 field_10119 = register("oak_slab", new class_2482(settings()));
    public static final class_2248 field_10188 = register("oak_fence_gate",
            new class_2349(settings(), class_4719.field_21676));

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
