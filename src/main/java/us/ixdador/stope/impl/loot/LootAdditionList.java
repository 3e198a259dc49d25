/*
 * Keeps two global lists of loot additions, filled by addPool and addBrushed and read by the query
 * methods. Each entry carries a BooleanSupplier that is checked on every query, so turning an
 * entry off takes effect on the next query without removing it. pools and allEnabledPools return
 * filtered snapshots. brushed walks the brush entries in registration order and returns the first
 * non-empty stack whose chance roll passes.
 */
package us.ixdador.stope.impl.loot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_55;
import net.minecraft.class_5819;

/**
 * The live lists of loot additions: extra pools per loot table, and chance
 * overlays for brushed loot.
 */
public final class LootAdditionList {
    private LootAdditionList() {}

    /** One declared pool addition. */
    public record PoolAddition(
        class_2960 table,
        Supplier<class_55.class_56> pool,
        BooleanSupplier enabled
    ) {}

    /**
     * One chance-overlay addition: each roll for a table, {@code item} is
     * produced instead with probability {@code chance}.
     */
    private record BrushAddition(
        class_2960 table,
        float chance,
        Function<class_5819, class_1799> item,
        BooleanSupplier enabled
    ) {}

    /**
     * Copy-on-write lists mean each query iterates a snapshot, so a registration during a query
     * cannot make that query throw.
     */
    private static final List<PoolAddition> poolAdditions = new CopyOnWriteArrayList<>();
    private static final List<BrushAddition> brushAdditions = new CopyOnWriteArrayList<>();

    public static void addPool(class_2960 table, Supplier<class_55.class_56> pool, BooleanSupplier enabled) {
        poolAdditions.add(new PoolAddition(table, pool, enabled));
    }

    public static void addBrushed(class_2960 table, float chance, Function<class_5819, class_1799> item, BooleanSupplier enabled) {
        brushAdditions.add(new BrushAddition(table, chance, item, enabled));
    }

    /** All enabled pool additions. */
    public static List<PoolAddition> allEnabledPools() {
        // Stream.toList gives an unmodifiable list, and enabled is evaluated again on each call.
        return poolAdditions.stream().filter(a -> a.enabled().getAsBoolean()).toList();
    }

    /**
     * An unknown table or all-disabled entries give an empty list, never null.
     */
    public static List<PoolAddition> pools(class_2960 table) {
        return poolAdditions.stream()
            .filter(a -> a.table().equals(table) && a.enabled().getAsBoolean())
            .toList();
    }

    /**
     * Example: entries A (chance 0.3) and B (chance 0.5) for this table. If A's draw is 0.4, A is
     * skipped. If B's draw is 0.2, B's stack is returned.
     */
    public static class_1799 brushed(class_2960 table, class_5819 random) {
        for (BrushAddition addition : brushAdditions) {
            if (!addition.table().equals(table) || !addition.enabled().getAsBoolean()) {
                continue;
            }

            // The draw comes after the table and enabled checks, so entries that do not apply
            // consume nothing from random.
            if (random.method_43057() >= addition.chance()) {
                continue;
            }

            // The same random is handed to the item function, so it shares the sequence with the
            // chance rolls.
            class_1799 stack = addition.item().apply(random);
            // An empty result does not end the search; later entries still get their own roll.
            if (!stack.method_7960()) {
                return stack;
            }
        }

        // Reached when no entry applied, passed its roll, or produced a non-empty stack.
        return class_1799.field_8037;
    }
}
