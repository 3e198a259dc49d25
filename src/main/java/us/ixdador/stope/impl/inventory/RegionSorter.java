package us.ixdador.stope.impl.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1719;
import net.minecraft.class_1727;
import net.minecraft.class_1731;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.inventory.ContainerProfile;
import us.ixdador.stope.api.inventory.ContainerProfiles;
import us.ixdador.stope.api.inventory.MenuRegions;
import us.ixdador.stope.api.inventory.SlotRegion;
import us.ixdador.stope.api.inventory.SlotRegions;
import us.ixdador.stope.impl.mixin.AbstractContainerMenuAccessor;

/**
 * Splits a menu's slots into regions: runs of neighbouring slots of the
 * same kind, the same named region and the same container.
 */
public final class RegionSorter {

    /** Player inventory indexes: the hotbar, then the main grid, then armor, then the offhand. */
    private static final int HOTBAR_END = 9;
    /**
     * Indexes 0 to 8 are the hotbar, 9 to 35 the main grid, 36 to 39 armor, and 40 on the offhand.
     */
    private static final int MAIN_END = HOTBAR_END + 27;
    private static final int ARMOR_END = MAIN_END + 4;

    private RegionSorter() {}

    /**
     * The regions of one menu: one {@code kinds} and {@code bySlot} entry
     * per slot, and the {@code regions} list in slot order.
     *
     * @param laidOut   the menu carried named regions, whether a profile
     *                  bundled them or a finder found them
     * @param columnsBySlot the width of each slot's region — the length of
     *                  its first row
     */
    public record Sorted(SlotRegion[] kinds, MenuRegions.Region[] bySlot,
                         List<MenuRegions.Region> regions,
                         @Nullable ContainerProfile profile, boolean laidOut, int[] columnsBySlot) {}

    /**
     * @param menu the menu to sort
     */
    public static Sorted sort(class_1703 menu) {
        // A null menu fails here with a named exception.
        List<class_1735> slots = Objects.requireNonNull(menu, "menu").field_7761;
        final int count = slots.size();
        class_2960 type = typeOf(menu);
        ContainerProfile profile = type == null ? null : ContainerProfiles.get(type);
        // A registered finder answers before the bundled profile; only a
        // failed answer falls back to the profile's regions.
        List<ContainerProfile.ProfileRegion> found = type == null ? null : RegionFinders.find(type, menu);
        // An empty list from a finder still counts as an answer. It hides the profile's regions,
        // and no container slot is narrowed.
        List<ContainerProfile.ProfileRegion> named = found != null
                ? found
                : profile == null ? List.of() : profile.regions();

        SlotRegion[] kinds = new SlotRegion[count];
        // -1 marks a slot that no named region covers; such neighbours may still join one run.
        int[] groups = new int[count];
        for (int i = 0; i < count; i++) {
            kinds[i] = kindOf(slots.get(i));
            groups[i] = -1;
            // Named regions narrow only container slots; a container slot
            // that no named region covers becomes OTHER.
            if (kinds[i] == SlotRegion.CONTAINER && !named.isEmpty()) {
                kinds[i] = SlotRegion.OTHER;
                // Bounds are inclusive. The first listed region that covers the slot wins when
                // ranges overlap, and a range past the slot count matches nothing.
                for (int r = 0; r < named.size(); r++) {
                    ContainerProfile.ProfileRegion region = named.get(r);
                    if (i >= region.firstSlot() && i <= region.lastSlot()) {
                        kinds[i] = region.kind();
                        groups[i] = r;
                        break;
                    }
                }
            }
        }

        MenuRegions.Region[] bySlot = new MenuRegions.Region[count];
        int[] columnsBySlot = new int[count];
        List<MenuRegions.Region> regions = new ArrayList<>();
        int start = 0;
        // Every slot lands in exactly one contiguous run, so bySlot has no null entries.
        while (start < count) {
            int end = start + 1;
            // Each slot is compared with the run's first slot, not with its neighbour.
            while (end < count && sameRun(slots, kinds, groups, start, end)) {
                end++;
            }
            MenuRegions.Region region = new MenuRegions.Region(
                    kinds[start], range(start, end), plain(slots, start, end));
            regions.add(region);
            Arrays.fill(bySlot, start, end, region);
            // Each region is sized by its own first-row length.
            Arrays.fill(columnsBySlot, start, end, firstRowLength(slots, start, end));
            start = end;
        }
        // laidOut is true only when named regions were applied, whether a finder or the profile
        // supplied them.
        return new Sorted(kinds, bySlot, regions, profile, !named.isEmpty(), columnsBySlot);
    }

    /** How many slots of the group share the first slot's row — its width. */
    private static int firstRowLength(List<class_1735> slots, int start, int end) {
        int firstY = slots.get(start).field_7872;
        int inRow = 0;
        for (int i = start; i < end; i++) {
            // Counts every slot of the run at the first slot's height, even slots that are not
            // adjacent.
            if (slots.get(i).field_7872 == firstY) inRow++;
        }
        return inRow;
    }

    /** The type of a menu — {@code null} for a menu created without one. */
    @Nullable
    private static class_2960 typeOf(class_1703 menu) {
        class_3917<?> type = ((AbstractContainerMenuAccessor) menu).stope$menuType();
        return type == null ? null : class_7923.field_41187.method_10221(type);
    }

    private static SlotRegion kindOf(class_1735 slot) {
        // A negative index means the slot is not in the player's inventory.
        int index = SlotRegions.inventorySlot(slot);
        if (index >= 0) {
            if (index < HOTBAR_END) return SlotRegion.HOTBAR;
            if (index < MAIN_END) return SlotRegion.PLAYER_MAIN;
            if (index < ARMOR_END) return SlotRegion.ARMOR;
            // Everything at or above the armor end is the offhand.
            return SlotRegion.OFFHAND;
        }
        // These slot classes, and slots of a result container, hand items
        // out; they are not container content.
        if (slot instanceof class_1734 || slot instanceof class_1719 || slot instanceof class_1727
                || slot.field_7871 instanceof class_1731) return SlotRegion.RESULT;
        // Slots of this inventory type are crafting input; every other slot left is container
        // content.
        return slot.field_7871 instanceof class_8566 ? SlotRegion.CRAFTING : SlotRegion.CONTAINER;
    }

    /** Whether slot {@code i} continues its run: kind, group and inventory all match the run's first slot. */
    private static boolean sameRun(List<class_1735> slots, SlotRegion[] kinds, int[] groups, int start, int i) {
        // Inventories are compared by identity, so two equal but distinct inventories split a run.
        return kinds[i] == kinds[start]
                && groups[i] == groups[start]
                && slots.get(i).field_7871 == slots.get(start).field_7871;
    }

    /** The dense slot range {@code [start, end)}. */
    private static int[] range(int start, int end) {
        int[] indexes = new int[end - start];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = start + i;
        }
        return indexes;
    }

    /** Whether every slot of the run is a plain slot of one inventory. */
    private static boolean plain(List<class_1735> slots, int start, int end) {
        class_1263 container = slots.get(start).field_7871;
        for (int i = start; i < end; i++) {
            class_1735 slot = slots.get(i);
            if (slot.getClass() != class_1735.class || slot.field_7871 != container) {
                return false;
            }
        }
        return true;
    }
}
