package us.ixdador.stope.api.data;

import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.data.DataFiles;
import us.ixdador.stope.impl.platform.Platform;
import us.ixdador.stope.impl.platform.ReloadListeners;

/** Registers data reload listeners from an id and a callback. */
@ApiStatus.Experimental
public final class DataReloaders {

    private DataReloaders() {
    }

    /** Runs {@code onReload} with the resource manager whenever data reloads. */
    public static void register(final class_2960 id, final Consumer<class_3300> onReload) {
        Objects.requireNonNull(onReload, "onReload");
        final class_4013 listener = onReload::accept;
        ReloadListeners.add(Objects.requireNonNull(id, "id"), listener);
    }

    /**
     * Runs {@code onReload} on each reload with the files found under {@code directory}, and under {@code configFolder}
     * when one is given.
     *
     * @throws IllegalArgumentException when the directory is not valid or the config folder lies outside the config directory
     */
    @ApiStatus.Experimental
    public static void registerFiles(final class_2960 id, final String directory,
                                     final @Nullable String configFolder, final Consumer<List<DataFile>> onReload) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(onReload, "onReload");
        if (!DataFiles.isValidDirectory(directory)) {
            throw new IllegalArgumentException("Bad data directory '" + directory + "' for " + id);
        }

        // This stays null when no config folder is given, and collect then receives null.
        Path folder = null;
        if (configFolder != null) {
            // The root is absolute and normalized so that startsWith compares cleaned paths. A
            // folder such as "../mods" normalizes to a path outside the root and is refused.
            final Path root = Platform.configDir().toAbsolutePath().normalize();
            final Path relative = Path.of(configFolder);
            folder = root.resolve(relative).normalize();

            // Resolving an absolute path yields that path unchanged, so absolute paths are refused
            // on their own. startsWith compares whole path elements, so "config2" does not count
            // as inside "config". An empty string resolves to the root itself and is accepted.
            if (relative.isAbsolute() || !folder.startsWith(root)) {
                throw new IllegalArgumentException("Config folder '" + configFolder + "' for " + id
                        + " must be inside the config directory");
            }
        }

        final Path finalFolder = folder;
        // The folder is fixed at registration, while the files are collected again on every reload
        // under the id's namespace.
        register(id, manager -> onReload.accept(DataFiles.collect(manager, directory, finalFolder, id.method_12836())));
    }
}
