// Stand-in for Fabric Loader's ModContainer: a loaded mod, its metadata and the root path (folder or jar
// file system root) that holds its fabric.mod.json.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();

    List<Path> getRootPaths();

    /** The file at {@code file} under one of the mod's roots, or empty when there is none. */
    Optional<Path> findPath(String file);
}
