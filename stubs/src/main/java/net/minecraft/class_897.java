// Stand-in for Minecraft 1.20.1's EntityRenderer (yarn net.minecraft.client.render.entity.EntityRenderer):
// keeps its shadow radius; the base render (name tags) draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;

    /**
     * The game's constructor keeps the context's render dispatcher and text renderer, but this
     * stub ignores the context.
     */
    protected class_897(class_5617.class_5618 context) {
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
                            int light) {
    }

    public abstract class_2960 method_3931(T entity);
}
