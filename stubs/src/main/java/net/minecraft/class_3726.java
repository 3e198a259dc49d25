// Stand-in for Minecraft 1.20.1's ShapeContext (yarn net.minecraft.block.ShapeContext): who asks for a shape;
// the stand-in's shapes do not depend on it.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() {
        return new class_3726() {
        };
    }

    static class_3726 method_16195(class_1297 entity) {
        return new class_3726() {
        };
    }
}
