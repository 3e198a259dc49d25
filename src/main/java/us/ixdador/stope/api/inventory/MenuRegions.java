package us.ixdador.stope.api.inventory;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.inventory.RegionSorter;

/**
 * The regions of an open menu, with lookup by slot.
 *
 * <p>Obtain one with {@link SlotRegions#of}. An instance is a snapshot computed
 * from the menu at that time. Re-acquire after the menu changes.</p>
 *
 * @see SlotRegions
 */
@ApiStatus.Experimental
public final class MenuRegions {
    /**
     * kinds, regionBySlot and columnsBySlot are indexed by slot index; regionOf and columnsAt
     * throw outside their bounds, while regionAt returns null.
     */
    private final SlotRegion[] kinds;
    private final Region[] regionBySlot;
    private final List<Region> regions;
    private final @Nullable ContainerProfile profile;
    private final boolean laidOut;
    private final int[] columnsBySlot;

    /**
     * The arrays from the sorted result are kept as given; only the region list is copied here.
     */
    MenuRegions(RegionSorter.Sorted sorted) {
        this.kinds = sorted.kinds();
        this.regionBySlot = sorted.bySlot();
        this.regions = List.copyOf(sorted.regions());
        this.profile = sorted.profile();
        this.laidOut = sorted.laidOut();
        this.columnsBySlot = sorted.columnsBySlot();
    }

    /**
     * The region of {@code slotIndex}.
     *
     * @throws IndexOutOfBoundsException if {@code slotIndex} is not a slot index of the menu
     */
    public SlotRegion regionOf(int slotIndex) {
        Objects.checkIndex(slotIndex, kinds.length);
        return kinds[slotIndex];
    }

    /**
     * The regions of this menu.
     */
    public List<Region> regions() {
        return regions;
    }

    /**
     * The region containing {@code slotIndex}, or {@code null} if there is none.
     *
     * @param slotIndex the container index
     */
    public @Nullable Region regionAt(int slotIndex) {
        // Unlike regionOf, an index outside the menu yields null instead of throwing.
        return slotIndex >= 0 && slotIndex < regionBySlot.length ? regionBySlot[slotIndex] : null;
    }

    /**
     * Number of columns in the grid in which {@code slotIndex} lies, or 0.
     *
     * @param slotIndex the container index
     * @throws IndexOutOfBoundsException if {@code slotIndex} is not a slot index of the menu
     */
    public int columnsAt(int slotIndex) {
        Objects.checkIndex(slotIndex, columnsBySlot.length);
        return columnsBySlot[slotIndex];
    }

    /**
     * The profile in force for this menu, if any.
     */
    public @Nullable ContainerProfile profile() {
        return profile;
    }

    /**
     * Whether this menu has a grid layout.
     */
    public boolean laidOut() {
        return laidOut;
    }

    /**
     * A run of container slots of the same kind.
     *
     * @param kind         what the slots of this region are
     * @param slots        container indices of the region's slots
     * @param plainSlots   whether these are ordinary menu slots
     */
    @ApiStatus.Experimental
    public record Region(SlotRegion kind, int[] slots, boolean plainSlots) {
        public Region {
            Objects.requireNonNull(kind, "kind");
            // Cloned on the way in and on the way out, so neither the caller's array nor a
            // returned one can change the record.
            slots = slots.clone();
        }

        /** A copy of the slots. */
        public int[] slots() {
            return slots.clone();
        }

        public int size() {
            return slots.length;
        }

        /** The container index of the {@code i}th slot of this region. */
        public int slot(int i) {
            // Reads the internal array without a copy; i outside 0 to size() - 1 throws
            // ArrayIndexOutOfBoundsException.
            return slots[i];
        }

        /** Compares by value, the slot array by its contents. */
        @Override
        public boolean equals(Object other) {
            // The default record equals would compare the slot arrays by identity; this compares
            // their contents.
            return other instanceof Region r
                    && kind == r.kind && plainSlots == r.plainSlots && Arrays.equals(slots, r.slots);
        }

        /** Kept consistent with {@link #equals}. */
        @Override
        public int hashCode() {
            // Built from the same three fields as equals, with multiplier 31: kind, then slot
            // contents, then plainSlots.
            return 31 * (31 * kind.hashCode() + Arrays.hashCode(slots))
                    + Boolean.hashCode(plainSlots);
        }

        @Override
        public String toString() {
            return "Region[" + kind + ", " + Arrays.toString(slots) + ", plain=" + plainSlots + "]";
        }
    }
}
