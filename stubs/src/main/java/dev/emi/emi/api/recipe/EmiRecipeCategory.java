// Stand-in for EMI's EmiRecipeCategory: keeps its id; its name is the translation key EMI derives
// from the id unless a subclass gives one.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.render.EmiRenderable;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class EmiRecipeCategory {
    public final class_2960 id;

    /**
     * The icon is ignored here; EMI's category keeps it for drawing.
     */
    public EmiRecipeCategory(class_2960 id, EmiRenderable icon) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public class_2561 getName() {
        return class_2561.method_43471("emi.category." + id.method_12836() + "." + id.method_12832().replace('/', '.'));
    }
}
