// Stand-in for Minecraft 1.20.1's DataConfiguration (yarn net.minecraft.resource.DataConfiguration): the data-pack
// settings a new world is made with; only the safe-mode value is used, handed over as it is.
package net.minecraft;

public final class class_7712 {
    public static final class_7712 field_40260 = new class_7712();

    private class_7712() {
    }
}
