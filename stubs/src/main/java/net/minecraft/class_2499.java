// Stand-in for Minecraft 1.20.1's NbtList (yarn net.minecraft.nbt.NbtList): a list of NBT values of one type
// (type id 9), for real; adding a value of another type throws, as the game's list does. Copies deeply.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte type;

    public byte method_10601() {
        return type;
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 compound
                ? compound : new class_2487();
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        // Here, replacing the only element may change the list's type, while the game's list keeps
        // its type and throws on a mismatch.
        checkType(element, values.size() == 1);
        return values.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        checkType(element, values.isEmpty());
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 removed = values.remove(index);
        if (values.isEmpty()) {
            type = 0;
        }
        return removed;
    }

    private void checkType(class_2520 element, boolean alone) {
        if (alone || type == 0) {
            type = element.method_10711();
        } else if (element.method_10711() != type) {
            throw new UnsupportedOperationException(
                    "Trying to add tag of type " + element.method_10711() + " to list of " + type);
        }
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 value : values) {
            copy.add(value.method_10707());
        }
        return copy;
    }

    @Override
    public String toString() {
        return values.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
