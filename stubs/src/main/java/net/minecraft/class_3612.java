// Stand-in for Minecraft 1.20.1's Fluids (yarn net.minecraft.fluid.Fluids): empty, water and lava, still and
// flowing, with their overworld tick rates, registered into the fluid registry under their vanilla ids when
// this class loads.
package net.minecraft;

import java.util.function.Supplier;

public class class_3612 {
    public static final class_3611 field_15906 = register("empty", new class_3611() {
        @Override
        public int method_15789(class_4538 world) {
            return 0;
        }

        @Override
        public boolean method_15793(class_3610 state) {
            return false;
        }
    });
    public static final class_3609 field_15909 = register("flowing_water", flowable(false, 5, () -> class_3612.field_15910));
    public static final class_3609 field_15910 = register("water", flowable(true, 5, () -> class_3612.field_15910));
    public static final class_3609 field_15907 = register("flowing_lava", flowable(false, 30, () -> class_3612.field_15908));
    public static final class_3609 field_15908 = register("lava", flowable(true, 30, () -> class_3612.field_15908));

    private static class_3609 flowable(boolean still, int tickRate, Supplier<class_3611> stillForm) {
        return new class_3609() {
            @Override
            public class_3611 method_15751() {
                return stillForm.get();
            }

            @Override
            public int method_15789(class_4538 world) {
                // The world is ignored in this stub, so lava always reports 30; the game drops
                // lava to 10 in ultrawarm dimensions such as the Nether.
                return tickRate;
            }

            @Override
            public boolean method_15793(class_3610 state) {
                return still;
            }
        };
    }

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_10230(class_7923.field_41173, new class_2960(id), fluid);
    }
}
