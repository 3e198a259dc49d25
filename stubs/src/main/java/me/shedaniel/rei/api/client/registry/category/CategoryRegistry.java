// Stand-in for REI's CategoryRegistry. Recorder keeps the workstations given per category id.
package me.shedaniel.rei.api.client.registry.category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface CategoryRegistry {
    <T extends Display> void add(DisplayCategory<T> category);

    <D extends Display> void addWorkstations(CategoryIdentifier<D> category, EntryStack<?>... stations);

    class Recorder implements CategoryRegistry {
        public final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();

        /**
         * Categories are dropped here; REI registers them so their displays can be shown.
         */
        @Override
        public <T extends Display> void add(DisplayCategory<T> category) {
        }

        @Override
        public <D extends Display> void addWorkstations(CategoryIdentifier<D> category, EntryStack<?>... stations) {
            Collections.addAll(workstations.computeIfAbsent(category, id -> new ArrayList<>()), stations);
        }
    }
}
