package us.ixdador.stope.api.loot;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_83;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.loot.LootAdditionList;

/**
 * Registration helpers for adding loot pools to existing loot tables.
 */
@ApiStatus.Experimental
public final class LootAdditions {
    private LootAdditions() {
    }

    /**
     * Adds a supplied loot pool to an existing loot table.
     *
     * @param table the location the loot table is loaded with
     * @param pool producer for a fresh entry pool
     * @param enabled eligibility check for the addition
     */
    public static void addPool(class_2960 table, Supplier<class_55.class_56> pool, BooleanSupplier enabled) {
        // All three arguments are checked here, so a null fails at registration rather than when
        // the table loads.
        Objects.requireNonNull(table, "table");
        Objects.requireNonNull(pool, "pool");
        Objects.requireNonNull(enabled, "enabled");
        // The supplier itself is passed on, not a built pool, so LootAdditionList decides when
        // each pool is built.
        LootAdditionList.addPool(table, pool, enabled);
    }

    /**
     * Adds a pool that rolls another loot table once.
     *
     * @param table the location the loot table is loaded with
     * @param rolled location of the rolled table
     * @param enabled eligibility check for the addition
     * @throws IllegalArgumentException if {@code table} and {@code rolled} are equal
     */
    public static void addTableRoll(class_2960 table, class_2960 rolled, BooleanSupplier enabled) {
        Objects.requireNonNull(table, "table");
        Objects.requireNonNull(rolled, "rolled");
        Objects.requireNonNull(enabled, "enabled");
        // Only direct self-reference is rejected; a cycle through other tables is not detected
        // here.
        if (table.equals(rolled)) throw new IllegalArgumentException("a loot table cannot roll itself: " + table);
        // Each call of this lambda builds a new pool with a constant single roll of one entry for
        // the rolled table.
        LootAdditionList.addPool(table, () -> class_55.method_347()
                .method_352(class_44.method_32448(1.0F))
                .method_351(class_83.method_428(rolled)), enabled);
    }

    /**
     * Sets a chance-based brushed-loot replacement for an existing loot table.
     *
     * @param table the location the loot table is loaded with
     * @param chance value from 0 to 1
     * @param item factory for the replacement stack
     * @param enabled eligibility check for the addition
     * @throws IllegalArgumentException if {@code chance} is not from 0 to 1
     */
    public static void replaceBrushed(class_2960 table, float chance, Function<class_5819, class_1799> item, BooleanSupplier enabled) {
        Objects.requireNonNull(table, "table");
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(enabled, "enabled");
        // Written as a negated range test so NaN fails too; chance < 0 || chance > 1 would let NaN
        // through. Both 0 and 1 are allowed.
        if (!(chance >= 0 && chance <= 1)) throw new IllegalArgumentException("chance must be from 0 to 1: " + chance);
        LootAdditionList.addBrushed(table, chance, item, enabled);
    }
}
