// Stand-in for Minecraft 1.20.1's CompositeEntityModel (yarn
// net.minecraft.client.render.entity.model.CompositeEntityModel): renders its parts, which draws nothing.
package net.minecraft;

public abstract class class_4595<T extends class_1297> extends class_583<T> {
    protected abstract Iterable<class_630> method_22960();

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,
                            float blue, float alpha) {
        for (class_630 part : method_22960()) {
            // Colour and alpha are not passed on here, unlike the game, which hands them to each
            // part.
            part.method_22698(matrices, vertices, light, overlay);
        }
    }
}
