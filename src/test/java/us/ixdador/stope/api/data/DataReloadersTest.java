/*
 * Checks DataReloaders in two ways. register attaches a callback under an id that runs on every
 * data pack reload. registerFiles collects files from data packs and from a config folder under
 * the game directory, and hands them to a consumer as a list of DataFile on each reload. The game
 * directory comes from the stope.gameDir system property. The config file is still found after the
 * property is restored, so the folder must be resolved when registerFiles is called.
 */
package us.ixdador.stope.api.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataReloadersTest {
    @Test
    void registerRunsOnEachReloadAndKeepsTheFirstListenerOfAnId() {
        Host host = Host.get();
        host.server();
        List<String> runs = new ArrayList<>();
        class_2960 id = new class_2960("stopetest", "data_register");
        DataReloaders.register(id, manager -> runs.add("first"));
        // This uses the same id as the line above, so this listener is dropped and never runs.
        DataReloaders.register(id, manager -> runs.add("second"));

        host.reloadDataPacks();
        host.reloadDataPacks();

        // Two reloads produce two runs, both of the first listener.
        assertEquals(List.of("first", "first"), runs);
    }

    @Test
    void registerFilesHandsOverPackThenConfigFilesSortedAndRefusesBadPlaces(@TempDir Path gameDir) throws IOException {
        Path folder = Files.createDirectories(gameDir.resolve("config/stopetest_files"));
        // The file name has a space and upper case letters, yet it appears below as
        // config/my_file. The .txt file beside it is not listed at all.
        Files.writeString(folder.resolve("My File.json"), "{\"name\": \"mine\"}");
        Files.writeString(folder.resolve("notes.txt"), "not data");
        List<List<DataFile>> seen = new ArrayList<>();
        Consumer<List<DataFile>> ignore = files -> { };
        String before = System.getProperty("stope.gameDir");
        System.setProperty("stope.gameDir", gameDir.toString());
        try {
            DataReloaders.registerFiles(new class_2960("stopetest", "data_files"), "data_files", "stopetest_files", seen::add);
            // Each of these is refused as a pack directory: an empty name, a leading slash, a
            // trailing slash, and a name with upper case and a space.
            for (String directory : new String[] {"", "/data_files", "data_files/", "Data Files"}) {
                assertThrows(IllegalArgumentException.class, () -> DataReloaders.registerFiles(
                        new class_2960("stopetest", "data_bad_dir"), directory, null, ignore));
            }
            // A config folder name that climbs out with .. is refused as well.
            assertThrows(IllegalArgumentException.class, () -> DataReloaders.registerFiles(
                    new class_2960("stopetest", "data_bad_folder"), "data_files", "../outside", ignore));
        } finally {
            if (before == null) {
                System.clearProperty("stope.gameDir");
            } else {
                System.setProperty("stope.gameDir", before);
            }
        }

        Host.get().server();
        Host.get().reloadDataPacks();

        // Only the list from the latest reload is checked, since earlier reloads may also have
        // added lists.
        List<DataFile> files = seen.get(seen.size() - 1);
        // Data pack files come first; in this data they are ordered by path and then by namespace
        // (a/c, then b from stopedata and from stopetest). The config file comes last, under the
        // registering id's namespace with a config/ prefix.
        assertEquals(List.of("stopetest:a/c", "stopedata:b", "stopetest:b", "stopetest:config/my_file"),
                files.stream().map(file -> file.id().toString()).toList());
        assertEquals(DataFile.Source.DATA_PACK, files.get(0).source());
        assertEquals("stopetest", files.get(0).packId().orElseThrow());
        assertEquals(DataFile.Source.CONFIG_FOLDER, files.get(3).source());
        assertTrue(files.get(3).packId().isEmpty());
        // openReader returns the file's raw text unchanged.
        try (Reader reader = files.get(3).openReader()) {
            StringWriter text = new StringWriter();
            reader.transferTo(text);
            assertEquals("{\"name\": \"mine\"}", text.toString());
        }
    }
}
