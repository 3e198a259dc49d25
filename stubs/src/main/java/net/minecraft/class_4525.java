// Stand-in for Minecraft 1.20.1's StructureTestUtil (yarn net.minecraft.test.StructureTestUtil): turns a game test's
// rotation steps (0 to 3, quarter turns clockwise) into a block rotation.
package net.minecraft;

public final class class_4525 {
    private class_4525() {
    }

    public static class_2470 method_29408(int steps) {
        return switch (steps) {
            case 0 -> class_2470.field_11467;
            case 1 -> class_2470.field_11463;
            case 2 -> class_2470.field_11464;
            case 3 -> class_2470.field_11465;
            default -> throw new IllegalArgumentException("rotationSteps must be a value from 0-3. Got value " + steps);
        };
    }
}
