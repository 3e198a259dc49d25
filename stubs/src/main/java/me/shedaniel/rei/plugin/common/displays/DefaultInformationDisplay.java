// Stand-in for REI's DefaultInformationDisplay: an info page for one entry, keeping its name and lines,
// filed under REI's information category.
package me.shedaniel.rei.plugin.common.displays;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class DefaultInformationDisplay implements Display {
    private final EntryIngredient entries;
    private final class_2561 name;
    private final List<class_2561> texts = new ArrayList<>();

    protected DefaultInformationDisplay(EntryIngredient entries, class_2561 name) {
        this.entries = entries;
        this.name = name;
    }

    public static DefaultInformationDisplay createFromEntry(EntryStack<?> entryStack, class_2561 name) {
        return new DefaultInformationDisplay(EntryIngredient.of(entryStack), name);
    }

    public DefaultInformationDisplay lines(Collection<class_2561> lines) {
        texts.addAll(lines);
        return this;
    }

    public class_2561 getName() {
        return name;
    }

    public List<class_2561> getTexts() {
        return texts;
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        return List.of(entries);
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return List.of(entries);
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return CategoryIdentifier.of("minecraft", "plugins/information");
    }

    @Override
    public Optional<class_2960> getDisplayLocation() {
        return Optional.empty();
    }
}
