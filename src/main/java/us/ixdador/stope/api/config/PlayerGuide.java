package us.ixdador.stope.api.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.Stope;

/**
 * Writes a mod's player guide, bundled as a jar resource, to a file.
 *
 * <p>A leading HTML comment and the footer are left out, and a note on top says the mod replaces the file.
 */
@ApiStatus.Experimental
public final class PlayerGuide {

    /** Start of the source footer, which is left out of the written guide. */
    private static final String FOOTER_START = "\n---\n<sub>Artifact ID";

    private PlayerGuide() {
    }

    /** Writes the guide unless the file already holds it. Returns whether it wrote. */
    public static boolean install(final Class<?> owner, final String resource, final Path file, final String modName, final String version) {
        // Every failure is logged and returns false; nothing is thrown to the caller.
        final String source;
        // The resource is resolved relative to the owner class, so the guide must be bundled in
        // the same jar as the owner.
        try (final InputStream in = owner.getResourceAsStream(resource)) {
            if (in == null) {
                Stope.LOG.warn("{} player guide {} is missing from its jar; not written", modName, resource);
                return false;
            }

            source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (final IOException e) {
            Stope.LOG.warn("Could not read the {} player guide {}: {}", modName, resource, e.getMessage());
            return false;
        }

        final String content = render(source, modName, version);

        // Skip the write when the file already holds this exact text.
        try {
            // The comparison uses the rendered text, which includes the header. A new version
            // therefore rewrites the file even when the body is unchanged.
            if (Files.exists(file) && Files.readString(file, StandardCharsets.UTF_8).equals(content)) {
                return false;
            }

            // The path is made absolute so that a bare file name still has a parent directory to
            // create.
            final Path dir = file.toAbsolutePath().getParent();
            if (dir != null) {
                Files.createDirectories(dir);
            }

            Files.writeString(file, content, StandardCharsets.UTF_8);
            Stope.LOG.info("Wrote the {} player guide to {}", modName, file);
            return true;
        } catch (final IOException e) {
            Stope.LOG.warn("Could not write the {} player guide to {}: {}", modName, file, e.getMessage());
            return false;
        }
    }

    /** The guide text as it goes to disk. */
    public static String render(final String source, final String modName, final String version) {
        // Line endings are normalized first so that the footer marker, which contains "\n", also
        // matches files that use CRLF. The output then has LF line endings only.
        String body = source.replace("\r\n", "\n");

        // A leading HTML comment is dropped.
        if (body.startsWith("<!--")) {
            // A comment is dropped only if it starts at the very first character; an unterminated
            // "<!--" leaves the text as it is.
            final int end = body.indexOf("-->");
            if (end >= 0) {
                body = body.substring(end + "-->".length());
            }
        }

        // Everything from the footer on is dropped.
        final int footer = body.indexOf(FOOTER_START);
        if (footer >= 0) {
            body = body.substring(0, footer);
        }

        // Strip removes the blank lines left at either end by the two cuts.
        body = body.strip();

        // With name Foo and version 1.2, the text starts "> Written by Foo 1.2. Foo replaces…".
        // The output always ends in exactly one newline.
        return "> Written by " + modName + " " + version + ". "
                + modName + " replaces this file whenever its guide changes, so keep your own notes in another file.\n\n"
                + body + "\n";
    }
}
