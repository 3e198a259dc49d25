// Stand-in for Minecraft 1.20.1's ModelIdentifier (yarn net.minecraft.client.util.ModelIdentifier): an
// identifier with a variant, compared with it for real.
package net.minecraft;

public class class_1091 extends class_2960 {
    private final String variant;

    public class_1091(class_2960 id, String variant) {
        super(id.method_12836(), id.method_12832());
        this.variant = variant;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_1091 id && super.equals(id) && variant.equals(id.variant);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + variant.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
