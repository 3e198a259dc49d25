package us.ixdador.stope.api.client;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.ClientReloads;
import us.ixdador.stope.impl.client.PackFiles;
import us.ixdador.stope.impl.data.DataFiles;

/**
 * Registry of reload listeners for the client resource reload.
 */
@ApiStatus.Experimental
public final class ClientReloaders {

    private ClientReloaders() {}

    /**
     * Registers a reload listener under an id.
     *
     * @throws NullPointerException if {@code id} or {@code onReload} is null
     */
    public static void register(class_2960 id, Consumer<class_3300> onReload) {
        // Both arguments are checked here before ClientReloads receives them.
        ClientReloads.add(Objects.requireNonNull(id, "id"), Objects.requireNonNull(onReload, "onReload"));
    }

    /**
     * Registers a listener which gets the files collected under an assets directory on each reload.
     *
     * @throws NullPointerException     if {@code id} or {@code onReload} is null
     * @throws IllegalArgumentException if {@code directory} is not a valid directory
     */
    public static void registerFiles(class_2960 id, String directory, Consumer<List<PackFile>> onReload) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(onReload, "onReload");
        // Checked at registration, so a bad directory fails here rather than on each reload.
        if (!DataFiles.isValidDirectory(directory)) {
            throw new IllegalArgumentException("Bad assets directory '" + directory + "' for " + id);
        }

        // Files are collected again from the current resource manager on every reload.
        register(id, manager -> onReload.accept(PackFiles.collect(manager, directory)));
    }
}
