package us.ixdador.stope.impl.inventory;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1703;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.inventory.ContainerProfile;
import us.ixdador.stope.api.inventory.ProfileRegionFinder;

/**
 * The registered region finders, keyed by menu type.
 *
 * <p>A finder that throws, fails to link or gives a bad answer is dropped
 * permanently, and its menu type sorts as it would without it.
 */
public final class RegionFinders {

    private RegionFinders() {}

    /** A first registration takes the type; later ones are refused, not layered. */
    private static final Map<class_2960, ProfileRegionFinder> finders = new ConcurrentHashMap<>();

    /** Menu types whose finder failed once; asked no more. */
    private static final Set<class_2960> failed = ConcurrentHashMap.newKeySet();

    /**
     * Registers the finder for the menu type. No-op if one is installed
     * already — the first registration owns the type.
     *
     * @return whether this registration took
     */
    public static boolean add(class_2960 menuType, ProfileRegionFinder finder) {
        // Atomic, so of two registrations racing for one type exactly one takes it.
        return finders.putIfAbsent(menuType, finder) == null;
    }

    /**
     * The finder's regions for this menu, if one was registered, has not
     * failed, and answered.
     *
     * @return the regions, or {@code null} — no finder, a finder that
     *         failed, or an answer that was null or held a null region
     */
    @Nullable
    public static List<ContainerProfile.ProfileRegion> find(class_2960 menuType, class_1703 menu) {
        ProfileRegionFinder finder = finders.get(menuType);
        // A failed finder stays in the map. That keeps its type registered, so add refuses any
        // replacement and the type never gets a finder again.
        if (finder == null || failed.contains(menuType)) return null;
        try {
            List<ContainerProfile.ProfileRegion> regions = finder.regionsOf(menu);
            if (regions == null) {
                fail(menuType, "returned null", null);
                return null;
            }
            // One null entry rejects the whole answer, not just that entry.
            if (hasNull(regions)) {
                fail(menuType, "returned a null region", null);
                return null;
            }
            return regions;
        } catch (RuntimeException | LinkageError e) {
            fail(menuType, "failed", e);
            return null;
        }
    }

    /** Whether the list carries a null where a region must stand. */
    private static boolean hasNull(List<ContainerProfile.ProfileRegion> regions) {
        for (ContainerProfile.ProfileRegion region : regions) {
            if (region == null) return true;
        }
        return false;
    }

    /** Drops the type's finder and names it, once. */
    private static void fail(class_2960 menuType, String what, @Nullable Throwable e) {
        // add is atomic, so the warning is written once even if threads fail together.
        if (!failed.add(menuType)) return;
        Stope.LOG.warn(
                "The region finder for menu type {} {} and is not asked again; its menus sort as they would without it",
                menuType, what, e);
    }
}
