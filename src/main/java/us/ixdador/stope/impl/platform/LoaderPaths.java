package us.ixdador.stope.impl.platform;

import java.nio.file.Path;

/**
 * Loader-neutral path formatting.
 */
public final class LoaderPaths {

    private LoaderPaths() {}

    /**
     * Renders a {@link Path} relative to the game directory when it lives
     * under it, otherwise the absolute path itself. Always uses forward
     * slashes so the rendering is identical across platforms.
     */
    public static String describe(Path absolute) {
        // Both sides are made absolute and normalized first, so a path written as a/../b still
        // matches.
        Path gameDir = Platform.gameDir().toAbsolutePath().normalize();
        Path normalized = absolute.toAbsolutePath().normalize();
        Path rendered = normalized.startsWith(gameDir) ?
                gameDir.relativize(normalized) : normalized;
        // Only backslashes change: mods\x.jar under the game directory renders as mods/x.jar.
        return rendered.toString().replace('\\', '/');
    }
}
