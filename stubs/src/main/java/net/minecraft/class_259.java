// Stand-in for Minecraft 1.20.1's VoxelShapes (yarn net.minecraft.util.shape.VoxelShapes): the empty shape and
// the full cube, kept as boxes.
package net.minecraft;

import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)));

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }
}
