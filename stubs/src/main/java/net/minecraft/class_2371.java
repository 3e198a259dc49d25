// Stand-in for Minecraft 1.20.1's DefaultedList (yarn net.minecraft.util.collection.DefaultedList): a list that
// holds no nulls; ofSize gives a fixed-size list that clears back to its default value, of() a growable one.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final @Nullable E initial;

    private class_2371(List<E> delegate, @Nullable E initial) {
        this.delegate = delegate;
        this.initial = initial;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue, "defaultValue");
        Object[] elements = new Object[size];
        Arrays.fill(elements, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) elements), defaultValue);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        return delegate.set(index, Objects.requireNonNull(element, "element"));
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, Objects.requireNonNull(element, "element"));
    }

    @Override
    public E remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void clear() {
        if (initial == null) {
            delegate.clear();
        } else {
            Collections.fill(delegate, initial);
        }
    }
}
