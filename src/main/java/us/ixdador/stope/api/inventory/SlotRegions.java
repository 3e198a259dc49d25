package us.ixdador.stope.api.inventory;

import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.inventory.RegionSorter;

/**
 * Finds the regions of open menus.
 *
 * <p>Obtain {@link MenuRegions} with {@link #of(class_1703)}.</p>
 */
@ApiStatus.Experimental
public final class SlotRegions {
    private SlotRegions() {}

    /**
     * The regions of {@code menu}.
     *
     * @param menu any open menu
     */
    public static MenuRegions of(class_1703 menu) {
        // Sorts the menu anew on every call; nothing is cached here.
        return new MenuRegions(RegionSorter.sort(Objects.requireNonNull(menu, "menu")));
    }

    /**
     * The slot index inside {@link class_1661} of {@code slot} if it belongs to
     * the player's inventory, or -1 otherwise.
     */
    public static int inventorySlot(class_1735 slot) {
        // Only the type of field_7871 decides; for any other container the result is -1 and
        // method_34266 is not called.
        return Objects.requireNonNull(slot, "slot").field_7871 instanceof class_1661
                ? slot.method_34266() : -1;
    }
}
