/*
 * Checks BuiltinPacks against Fabric's builtin pack list. register32x must add exactly one pack
 * for a loaded mod, with the expected id, display key, normal activation and a pack.mcmeta on
 * disk, and must refuse a second call. register must refuse an unloaded mod, a nested name or
 * "..", and a missing folder must add nothing.
 */
package us.ixdador.stope.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class BuiltinPacksTest {
    @Test
    void the32xPackIsListedFromTheModsFolderOnce() {
        // Called first so that the host and its loaded mods exist before anything registers.
        Host.get();
        BuiltinPacks.register32x("stopetest");

        // The id uses the mod id as namespace and the mod id plus _32x as path.
        class_2960 id = new class_2960("stopetest", "stopetest_32x");
        List<ResourceManagerHelper.BuiltinPack> listed =
            ResourceManagerHelper.getBuiltinPacks().stream().filter(pack -> pack.id().equals(id)).toList();
        // Exactly one match shows the pack is listed once.
        assertEquals(1, listed.size());
        ResourceManagerHelper.BuiltinPack pack = listed.get(0);
        assertEquals("pack.stopetest.stopetest_32x", pack.displayName().getString());
        assertEquals(ResourcePackActivationType.NORMAL, pack.activationType());
        assertTrue(Files.isRegularFile(pack.root().resolve("pack.mcmeta")));
        // A repeat call for the same mod throws, so the pack cannot be added twice.
        assertThrows(IllegalArgumentException.class, () -> BuiltinPacks.register32x("stopetest"));
    }

    @Test
    void anUnloadedModOrBadNameIsRefusedAndAMissingFolderListsNothing() {
        Host.get();
        class_2561 title = class_2561.method_43470("Packs");
        // Twice: the refused call released its claim, so the second is refused for the mod again.
        for (int attempt = 0; attempt < 2; attempt++) {
            IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> BuiltinPacks.register("stopetest_absent", "packs_absent", title));
            assertEquals("No mod 'stopetest_absent' is loaded", refused.getMessage());
        }
        // A name containing a slash, or equal to "..", is refused.
        assertThrows(IllegalArgumentException.class, () -> BuiltinPacks.register("stopetest", "packs/nested", title));
        assertThrows(IllegalArgumentException.class, () -> BuiltinPacks.register("stopetest", "..", title));

        // A name that passes the checks but has no folder registers without error and adds no
        // pack.
        BuiltinPacks.register("stopetest", "packs_missing", title);
        class_2960 missing = new class_2960("stopetest", "packs_missing");
        assertTrue(ResourceManagerHelper.getBuiltinPacks().stream().noneMatch(pack -> pack.id().equals(missing)));
    }
}
