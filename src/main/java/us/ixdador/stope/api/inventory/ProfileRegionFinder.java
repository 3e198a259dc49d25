package us.ixdador.stope.api.inventory;

import java.util.List;

import net.minecraft.class_1703;

import org.jetbrains.annotations.ApiStatus;

/**
 * Compute a menu's regions from the {@link class_1703} itself, for the menus
 * whose layout is only known from the live menu.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ProfileRegionFinder {
    /**
     * The regions of {@code menu}.
     *
     * @param menu the live menu
     */
    List<ContainerProfile.ProfileRegion> regionsOf(class_1703 menu);
}
