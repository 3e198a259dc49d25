package us.ixdador.stope.api.inventory;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.inventory.ContainerProfileFiles;
import us.ixdador.stope.impl.inventory.RegionFinders;

/**
 * Register the regions and policies of container menu types.
 *
 * <p>When a resource pack declares a type, the pack's declaration wins.</p>
 */
@ApiStatus.Experimental
public final class ContainerProfiles {
    private ContainerProfiles() {}

    private static final Map<class_2960, ContainerProfile> CODE = new ConcurrentHashMap<>();

    /**
     * Declare the regions and policies of {@code menuType} from code.
     *
     * <p>Resource pack declarations supersede these.</p>
     *
     * @throws IllegalStateException if a profile was already declared for {@code menuType}
     */
    public static void register(class_2960 menuType, ContainerProfile profile) {
        // Checked before menuType, so a null profile is reported first when both are null.
        Objects.requireNonNull(profile, "profile");
        // putIfAbsent checks and inserts in one atomic step, so of two registrations for one type
        // only the first is kept and the other throws.
        if (CODE.putIfAbsent(Objects.requireNonNull(menuType, "menuType"), profile) != null) {
            throw new IllegalStateException(
                    "Menu type " + menuType + " already has a container profile");
        }
    }

    /**
     * Supply the regions of {@code menuType} at runtime, for menus whose layout
     * is only known from the live menu.
     *
     * @throws NullPointerException  if {@code menuType} or {@code finder} is null
     * @throws IllegalStateException if a finder was already supplied for {@code menuType}
     */
    public static void registerRegions(class_2960 menuType, ProfileRegionFinder finder) {
        Objects.requireNonNull(finder, "finder");
        // A false result from RegionFinders.add is treated as a duplicate finder for this type.
        if (!RegionFinders.add(Objects.requireNonNull(menuType, "menuType"), finder)) {
            throw new IllegalStateException(
                    "Menu type " + menuType + " already has a region finder");
        }
    }

    /**
     * The declared profile of {@code menuType}, or {@code null} if there is none.
     *
     * @param menuType the menu type to look up
     */
    public static @Nullable ContainerProfile get(class_2960 menuType) {
        Objects.requireNonNull(menuType, "menuType");
        ContainerProfile fromPack = ContainerProfileFiles.get(menuType);
        // The code profile is used only when the pack gives none for this type; it stays in CODE
        // either way.
        return fromPack != null ? fromPack : CODE.get(menuType);
    }
}
