// Stand-in for Minecraft 1.20.1's ModelWithWaterPatch (yarn
// net.minecraft.client.render.entity.model.ModelWithWaterPatch): a boat model's part that keeps water out.
package net.minecraft;

public interface class_7755 {
    class_630 method_22954();
}
