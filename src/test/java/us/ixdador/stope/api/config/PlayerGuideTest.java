/*
 * Checks that PlayerGuide.install copies a bundled guide resource into a file in the game
 * directory, placing a notice line naming the mod and its version above the text. It writes only
 * when the rendered text differs from what the file already holds, and returns whether it wrote.
 * It also checks that render drops a trailing footer but keeps a comment that never closes.
 */
package us.ixdador.stope.api.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class PlayerGuideTest {
    @Test
    void theGuideIsWrittenWithoutItsCommentAndFooterOnlyWhenItChanged() throws IOException {
        Path file = FabricLoader.getInstance().getGameDir().resolve("stopetest_guide.md");
        // Deleting the file first means the first install always writes, whatever a previous run
        // left behind.
        Files.deleteIfExists(file);
        String resource = "/assets/stopetest/player_guide.md";

        assertTrue(PlayerGuide.install(PlayerGuideTest.class, resource, file, "Test Mod", "1.0"));
        assertEquals("> Written by Test Mod 1.0. Test Mod replaces this file whenever its guide changes, so keep your own"
                + " notes in another file.\n\n# Guide\n\nUse the gem.\n", Files.readString(file));
        // The same mod and version render identical text, so nothing is written. Version 1.1
        // changes the notice line, and that alone forces a rewrite.
        assertFalse(PlayerGuide.install(PlayerGuideTest.class, resource, file, "Test Mod", "1.0"));
        assertTrue(PlayerGuide.install(PlayerGuideTest.class, resource, file, "Test Mod", "1.1"));
        // A resource that does not exist returns false and leaves the 1.1 text untouched, as the
        // next line checks.
        assertFalse(PlayerGuide.install(PlayerGuideTest.class, "/assets/stopetest/absent.md", file, "Test Mod", "1.2"));
        assertTrue(Files.readString(file).startsWith("> Written by Test Mod 1.1."));

        // CRLF line ends become LF, and the --- line is dropped together with the <sub> line after
        // it, leaving only Text below the notice.
        assertTrue(PlayerGuide.render("Text\r\n\r\n---\r\n<sub>Artifact ID x", "M", "2").endsWith(" file.\n\nText\n"));
        assertTrue(PlayerGuide.render("<!-- open\nText", "M", "2").endsWith(" file.\n\n<!-- open\nText\n"));
    }
}
