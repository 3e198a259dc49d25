package us.ixdador.stope.api.client.recipeviewer;

import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.recipeviewer.ScreenZones;

/**
 * Lets recipe viewers know where this mod draws panels over their screen, so they can keep their
 * own buttons and recipe lists out from under them.
 *
 * <pre>{@code
 * RecipeViewerZones.register((screen, out) -> {
 *     if (screen instanceof SurgeryScreen s && s.overlayShown) {
 *         out.add(s.overlayLeft, s.overlayTop, s.overlayWidth, s.overlayHeight);
 *     }
 * });
 * }</pre>
 *
 * <p>Registration is for the client only.
 */
@ApiStatus.Experimental
public final class RecipeViewerZones {
    private RecipeViewerZones() {
    }

    /** Adds a provider that reports zones on container screens. */
    public static void register(ZoneProvider provider) {
        // A null provider is refused here, so it fails at registration rather than later when
        // zones are gathered.
        ScreenZones.providers.add(Objects.requireNonNull(provider, "provider"));
    }
}
