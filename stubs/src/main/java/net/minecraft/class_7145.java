// Stand-in for Minecraft 1.20.1's WorldPreset (yarn net.minecraft.world.gen.WorldPreset): a preset gives the
// dimensions of a new world; the stand-in's preset holds the overworld's chunk generator only.
package net.minecraft;

public class class_7145 {
    private final class_2794 generator;

    public class_7145(class_2794 generator) {
        this.generator = generator;
    }

    public class_7723 method_45546() {
        return new class_7723(generator);
    }
}
