// Stand-in for Minecraft 1.20.1's ScreenshotRecorder (yarn net.minecraft.client.util.ScreenshotRecorder):
// nothing is rendered here, so a screenshot is a blank (transparent) image of the framebuffer's size.
package net.minecraft;

public final class class_318 {
    private class_318() {
    }

    public static class_1011 method_1663(class_276 framebuffer) {
        return new class_1011(framebuffer.field_1482, framebuffer.field_1481, false);
    }
}
