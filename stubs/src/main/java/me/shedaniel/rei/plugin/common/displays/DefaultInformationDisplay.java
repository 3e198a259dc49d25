// Stand-in for REI's DefaultInformationDisplay: an info page for one entry, filed under REI's information
// category.
package me.shedaniel.rei.plugin.common.displays;

import java.util.Collection;
import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.class_2561;

public class DefaultInformationDisplay implements Display {
    private final EntryIngredient entries;

    protected DefaultInformationDisplay(EntryIngredient entries, class_2561 name) {
        this.entries = entries;
    }

    public static DefaultInformationDisplay createFromEntry(EntryStack<?> entryStack, class_2561 name) {
        return new DefaultInformationDisplay(EntryIngredient.of(entryStack), name);
    }

    /**
     * Lines are ignored here, and the name passed at construction is dropped; REI's display keeps
     * both for its page.
     */
    public DefaultInformationDisplay lines(Collection<class_2561> lines) {
        return this;
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return List.of(entries);
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return CategoryIdentifier.of("minecraft", "plugins/information");
    }
}
