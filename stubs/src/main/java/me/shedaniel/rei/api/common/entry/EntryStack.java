// Stand-in for REI's EntryStack: one entry (an item stack, ...) with its type.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.common.entry.type.EntryType;

public interface EntryStack<T> extends Renderer {
    static <T> EntryStack<T> of(EntryType<T> type, T value) {
        return new Of<>(type, value);
    }

    T getValue();

    record Of<T>(EntryType<T> type, T value) implements EntryStack<T> {
        @Override
        public T getValue() {
            return value;
        }
    }
}
