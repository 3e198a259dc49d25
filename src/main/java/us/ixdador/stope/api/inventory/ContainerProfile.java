package us.ixdador.stope.api.inventory;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

/**
 * The slot regions and policies of one menu type.
 *
 * @param excluded   whether this menu type is excluded
 * @param ownButtons whether this menu type has its own buttons
 * @param regions    the menu's regions
 */
@ApiStatus.Experimental
public record ContainerProfile(boolean excluded,
                               boolean ownButtons,
                               List<ProfileRegion> regions) {
    public ContainerProfile {
        // Copies the list so later changes by the caller do not reach the profile; List.copyOf
        // also refuses a null list or null elements.
        regions = List.copyOf(regions);
    }

    /**
     * A run of menu slots from {@code firstSlot} to {@code lastSlot}, inclusive.
     */
    @ApiStatus.Experimental
    public record ProfileRegion(SlotRegion kind, int firstSlot, int lastSlot) {
        public ProfileRegion {
            Objects.requireNonNull(kind, "kind");
            // A one-slot region has firstSlot equal to lastSlot; negative starts and reversed
            // ranges are refused.
            if (firstSlot < 0 || firstSlot > lastSlot) {
                throw new IllegalArgumentException(
                        "Slots " + firstSlot + " to " + lastSlot + " are not a range");
            }
        }
    }
}
