// Stand-in for REI's EntryIngredient: the entries one slot may show, as an unmodifiable list.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public interface EntryIngredient extends List<EntryStack<?>> {
    static EntryIngredient of(EntryStack<?> stack) {
        return new Listed(List.of(stack));
    }

    static EntryIngredient of(Iterable<? extends EntryStack<?>> stacks) {
        List<EntryStack<?>> list = new ArrayList<>();
        stacks.forEach(list::add);
        return new Listed(List.copyOf(list));
    }

    final class Listed extends AbstractList<EntryStack<?>> implements EntryIngredient {
        private final List<EntryStack<?>> stacks;

        Listed(List<EntryStack<?>> stacks) {
            this.stacks = stacks;
        }

        @Override
        public EntryStack<?> get(int index) {
            return stacks.get(index);
        }

        @Override
        public int size() {
            return stacks.size();
        }
    }
}
