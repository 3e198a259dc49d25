/*
 * Takes a snapshot of slots 0..count-1 before an action and later lists the indexes whose stacks
 * differ from it. copy must run first, and changed walks only the snapshot's indexes, so the same
 * slot function must still cover that many slots when changed is called.
 */
package us.ixdador.stope.impl.client.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.stream.IntStream;

import net.minecraft.class_1799;

/** Which slots a click changed: a snapshot of the slots before it, compared with them after. */
final class SlotChanges {
    private SlotChanges() {}

    /** Copies of slots {@code 0..count-1}, so later changes to the slots do not reach them. */
    static List<class_1799> copy(int count, IntFunction<class_1799> slot) {
        // Presized to count. A count of zero gives an empty snapshot, so changed later returns an
        // empty array, and a negative count makes the ArrayList constructor throw.
        List<class_1799> copies = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            copies.add(slot.apply(i).method_7972());
        }
        return copies;
    }

    /** The indexes whose stack now differs from the snapshot in item, count or tag. */
    static int[] changed(List<class_1799> before, IntFunction<class_1799> slot) {
        return IntStream.range(0, before.size()).filter(i -> !same(before.get(i), slot.apply(i))).toArray();
    }

    private static boolean same(class_1799 a, class_1799 b) {
        // When either side passes method_7960, the pair matches only if both do, and counts and
        // method_31577 are not consulted.
        if (a.method_7960() || b.method_7960()) {
            return a.method_7960() && b.method_7960();
        }
        // Otherwise the method_7947 values must be equal and method_31577 must accept the pair.
        // The counts are compared first, so method_31577 runs only when they agree.
        return a.method_7947() == b.method_7947() && class_1799.method_31577(a, b);
    }
}
