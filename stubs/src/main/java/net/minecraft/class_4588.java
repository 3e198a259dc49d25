// Stand-in for Minecraft 1.20.1's VertexConsumer (yarn net.minecraft.client.render.VertexConsumer): where
// vertices would go; nothing is drawn here.
package net.minecraft;

public interface class_4588 {
}
