/*
 * Checks ClientReloaders against client reloads run by the host. A throwing handler must not stop
 * later ones. File handlers must receive only .json files from the directory, ordered by pack,
 * then path, then namespace, with pack id and readable contents. A taken id and a malformed
 * directory name must be refused.
 */
package us.ixdador.stope.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Host;
import net.fabricmc.loader.launch.PackResourceManager;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.client.ClientReloads;

class ClientReloadersTest {
    /**
     * The directory searched under each namespace; the mod ships files there under both stopetest
     * and minecraft.
     */
    private static final String DIR = "stopetest_packfiles";

    @Test
    void handlersRunAfterEveryClientReloadPastAFailingOne() {
        List<class_3300> managers = new ArrayList<>();
        // The failing handler is registered first and before Host.get(), so the counting handler
        // must still run after it throws.
        ClientReloaders.register(new class_2960("stopetest", "reloaders_failing"), manager -> {
            throw new IllegalStateException("broken handler");
        });
        ClientReloaders.register(new class_2960("stopetest", "reloaders_counting"), managers::add);
        Host host = Host.get();

        host.reloadClientResources();
        host.reloadClientResources();

        // Two reloads give two calls, so each reload reached the counting handler despite the
        // earlier exception.
        assertEquals(2, managers.size());
    }

    @Test
    void filesComeAsJsonOnlySortedByPackThenPathThenNamespace() throws IOException {
        List<List<PackFile>> handed = new ArrayList<>();
        ClientReloaders.registerFiles(new class_2960("stopetest", "reloaders_files"), DIR, handed::add);

        Host.get().reloadClientResources();
        List<PackFile> files = handed.get(handed.size() - 1);
        // Ids drop the directory and the .json suffix, while location keeps both. a/c comes first
        // by path, and for path b, minecraft sorts before stopetest.
        assertEquals(List.of("stopetest:a/c", "minecraft:b", "stopetest:b"), ids(files));
        assertEquals("stopetest:stopetest_packfiles/a/c.json", files.get(0).location());
        assertEquals("stopetest", files.get(0).packId());
        StringWriter text = new StringWriter();
        try (Reader reader = files.get(0).openReader()) {
            reader.transferTo(text);
        }
        assertEquals("{\"from\": \"stopetest a/c\"}\n", text.toString());

        Path root = FabricLoader.getInstance().getModContainer("stopetest").orElseThrow().getRootPaths().get(0);
        // Reloads directly with two packs on the same root, low then high. Each of the three files
        // therefore appears once per pack, grouped in the manager's pack order.
        ClientReloads.reload(new PackResourceManager(class_3264.field_14188,
            List.of(new PackResourceManager.Pack("low", root), new PackResourceManager.Pack("high", root))));
        files = handed.get(handed.size() - 1);
        assertEquals(List.of("low", "low", "low", "high", "high", "high"), files.stream().map(PackFile::packId).toList());
    }

    @Test
    void aTakenIdOrABadDirectoryIsRefused() {
        class_2960 id = new class_2960("stopetest", "reloaders_taken");
        ClientReloaders.register(id, manager -> {});
        assertThrows(IllegalArgumentException.class, () -> ClientReloaders.register(id, manager -> {}));
        // The name "Stopetest packfiles" is refused as a directory.
        assertThrows(IllegalArgumentException.class,
            () -> ClientReloaders.registerFiles(new class_2960("stopetest", "reloaders_bad"), "Stopetest packfiles", files -> {}));
    }

    private static List<String> ids(List<PackFile> files) {
        // Maps each file to its id string so the order can be compared as plain text.
        return files.stream().map(file -> file.id().toString()).toList();
    }
}
