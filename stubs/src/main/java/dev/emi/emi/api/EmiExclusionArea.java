// Stand-in for EMI's EmiExclusionArea: hands EMI the areas of a screen it must keep clear.
package dev.emi.emi.api;

import java.util.function.Consumer;

import dev.emi.emi.api.widget.Bounds;

import net.minecraft.class_437;

public interface EmiExclusionArea<T extends class_437> {
    void addExclusionArea(T screen, Consumer<Bounds> consumer);
}
