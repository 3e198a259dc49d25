// Stand-in for REI's BasicFilteringRule, as far as hiding entries. Recorder keeps the suppliers it is given
// and reads them when asked, as REI does when it filters.
package me.shedaniel.rei.api.client.entry.filtering.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import me.shedaniel.rei.api.common.entry.EntryStack;

public interface BasicFilteringRule<Cache> {
    void hide(Supplier<Collection<EntryStack<?>>> entries);

    class Recorder implements BasicFilteringRule<Void> {
        public final List<Supplier<Collection<EntryStack<?>>>> hidden = new ArrayList<>();

        @Override
        public void hide(Supplier<Collection<EntryStack<?>>> entries) {
            hidden.add(entries);
        }

        /** Every hidden entry, read from the suppliers now. */
        public List<EntryStack<?>> hiddenEntries() {
            List<EntryStack<?>> entries = new ArrayList<>();
            for (Supplier<Collection<EntryStack<?>>> supplier : hidden) {
                entries.addAll(supplier.get());
            }
            return entries;
        }
    }
}
