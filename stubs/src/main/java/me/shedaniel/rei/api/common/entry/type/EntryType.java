// Stand-in for REI's EntryType: a kind of entry.
package me.shedaniel.rei.api.common.entry.type;

import net.minecraft.class_2960;

public interface EntryType<T> {
    /**
     * The id is ignored here; REI keeps it.
     */
    static <T> EntryType<T> deferred(class_2960 id) {
        return new EntryType<>() {
        };
    }
}
