// Stand-in for REI's CategoryIdentifier: a category's id; two identifiers of the same id are equal.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.class_2960;

public interface CategoryIdentifier<D extends Display> {
    static <D extends Display> CategoryIdentifier<D> of(String namespace, String path) {
        return of(new class_2960(namespace, path));
    }

    static <D extends Display> CategoryIdentifier<D> of(class_2960 identifier) {
        return new Of<>(identifier);
    }

    record Of<D extends Display>(class_2960 identifier) implements CategoryIdentifier<D> {
    }
}
