package us.ixdador.stope.api.client;

import java.util.Objects;

import net.minecraft.class_2561;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.impl.client.BuiltinPackIds;
import us.ixdador.stope.impl.client.ClientPlatform;
import us.ixdador.stope.impl.platform.Platform;

/**
 * Built-in resource packs served straight from a mod's own files.
 */
@ApiStatus.Experimental
public final class BuiltinPacks {

    private BuiltinPacks() {}

    /**
     * Register a built-in pack served from {@code resourcepacks/<folder>/} in the mod's own files.
     *
     * <p>If the folder is missing, a warning is logged and no pack is listed.
     *
     * @throws NullPointerException     if {@code title} is null
     * @throws IllegalArgumentException if no mod with {@code modId} is loaded
     */
    public static void register(String modId, String folder, class_2561 title) {
        // Checked before the claim, so a null title never leaves an id claimed.
        Objects.requireNonNull(title, "title");

        // The id is claimed before the mod check, so every exception below, including the
        // unloaded-mod one, goes through the catch that releases it.
        var id = BuiltinPackIds.claim(modId, folder);
        try {
            if (!Platform.isModLoaded(modId)) {
                throw new IllegalArgumentException("No mod '" + modId + "' is loaded");
            }
            var path = BuiltinPackIds.FOLDER + folder;
            var root = Platform.modFile(modId, path);
            if (root.isEmpty()) {
                // Say where the folder was looked for.
                Stope.LOG.warn("{}: built-in resource pack folder {}/ is not in the mod's files; no pack listed", modId, path);
                // A missing folder returns normally, so the claimed id stays held and is not
                // released.
                return;
            }

            ClientPlatform.builtinPack(modId, id, root.get(), title);
        } catch (RuntimeException e) {
            // Free the claimed id again when registering fails.
            BuiltinPackIds.release(id);
            throw e;
        }
    }

    /**
     * {@link #register} for the mod's "32x" texture pack with its default folder and title.
     *
     * @see #folder32x(String)
     * @see #titleKey32x(String)
     */
    public static void register32x(String modId) {
        // The folder passed here is the same one folder32x returns for this mod id.
        register(modId, BuiltinPackIds.folder32x(modId), BuiltinPackIds.title32x(modId));
    }

    /**
     * The folder {@link #register32x} uses for the pack's resources.
     */
    public static String folder32x(String modId) {
        return BuiltinPackIds.folder32x(modId);
    }

    /**
     * The translation key {@link #register32x} uses for the pack's title.
     */
    public static String titleKey32x(String modId) {
        return BuiltinPackIds.titleKey32x(modId);
    }
}
