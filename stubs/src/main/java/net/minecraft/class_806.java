// Stand-in for Minecraft 1.20.1's ModelOverrideList (yarn net.minecraft.client.render.model.json.ModelOverrideList):
// only the empty list.
package net.minecraft;

public class class_806 {
    public static final class_806 field_4292 = new class_806();

    private class_806() {
    }
}
