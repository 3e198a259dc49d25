// Stand-in for REI's REIClientPlugin: the hooks REI calls on a client plugin; whoever plays REI (a test)
// calls them in turn.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.entry.filtering.base.BasicFilteringRule;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;

public interface REIClientPlugin {
    default void registerBasicEntryFiltering(BasicFilteringRule<?> rule) {
    }

    default void registerCategories(CategoryRegistry registry) {
    }

    default void registerDisplays(DisplayRegistry registry) {
    }

    default void registerExclusionZones(ExclusionZones zones) {
    }
}
