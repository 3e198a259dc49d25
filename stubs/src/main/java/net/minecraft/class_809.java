// Stand-in for Minecraft 1.20.1's ModelTransformation (yarn net.minecraft.client.render.model.json.ModelTransformation):
// only the identity transformation.
package net.minecraft;

public class class_809 {
    public static final class_809 field_4301 = new class_809();

    private class_809() {
    }
}
