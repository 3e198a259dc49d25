// Stand-in for REI's BasicDisplay: keeps the inputs and outputs it is built with.
// registryAccess() is the client level's registries while in a world, the empty ones otherwise.
package me.shedaniel.rei.api.common.display.basic;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_638;

public abstract class BasicDisplay implements Display {
    protected List<EntryIngredient> inputs;
    protected List<EntryIngredient> outputs;

    /**
     * The location is dropped here; REI's BasicDisplay keeps it as the display's location.
     */
    public BasicDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs, Optional<class_2960> location) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public static class_5455 registryAccess() {
        class_638 level = class_310.method_1551().field_1687;
        return level != null ? level.method_30349() : class_5455.field_40585;
    }

    public List<EntryIngredient> getInputEntries() {
        return inputs;
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return outputs;
    }
}
