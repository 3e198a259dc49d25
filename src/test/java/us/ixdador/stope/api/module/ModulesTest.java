/*
 * Checks that a module switched off through its boolean config key drops its hidden items from a
 * creative tab and its gated loot table from the loaded data, and that both come back once the key
 * is switched on again. The config file is the shared state: saving a new value flips the module
 * at once, while the tab and the data only follow after a rebuild or a data pack reload. At the
 * end the test checks the stope:mod_loaded condition and the registry's refusal of a duplicate or
 * unknown module.
 */
package us.ixdador.stope.api.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.config.ConfigFile;
import us.ixdador.stope.api.config.ConfigKey;
import us.ixdador.stope.api.config.ConfigSpec;
import us.ixdador.stope.impl.module.ModuleRegistry;

class ModulesTest {
    @Test
    void aDisabledModulesItemsLeaveEveryCreativeTabAndItsConditionLeavesOutItsData() throws IOException {
        Host host = Host.get();
        ConfigSpec.Builder builder = ConfigSpec.builder();
        ConfigKey<Boolean> extras = builder.bool("modules.extras", true);
        ConfigFile<Boolean> file = ConfigFile.of("stopetest", "modules_test.json", builder.build(), v -> v.get(extras));
        // Deleting the file first makes load start from the spec's default of true, so a value
        // saved by an earlier run cannot start the module off.
        Files.deleteIfExists(file.path());
        file.load();
        class_1792 gem = new class_1792(new class_1792.class_1793());
        class_1792 rod = new class_1792(new class_1792.class_1793());
        Module module = Modules.register("stopetest", "extras", file, extras).hides(() -> List.of(gem));
        class_1761 tab = FabricItemGroup.builder().method_47317((context, entries) -> {
            entries.method_45420(new class_1799(gem));
            entries.method_45420(new class_1799(rod));
        }).method_47324();
        // The entries lambda never reads its context, so nulls are enough to rebuild the tab.
        class_1761.class_8128 context = new class_1761.class_8128(null, false, null);

        assertTrue(Modules.isEnabled("stopetest", "extras"));
        tab.method_47306(context);
        assertEquals(2, tab.method_47313().size());

        file.save(file.values().with(extras, false));
        assertFalse(module.isEnabled());
        host.reloadDataPacks();
        assertEquals(List.of("loot_chest"), lootTables(host));
        // The first call reports the tabs stale after the toggle and the second reports them
        // fresh, so reading the flag also clears it.
        assertTrue(ModuleRegistry.tabsStale());
        assertFalse(ModuleRegistry.tabsStale());
        tab.method_47306(context);
        assertEquals(List.of(rod), tab.method_47313().stream().map(class_1799::method_7909).toList());
        assertEquals(List.of(rod), tab.method_47310().stream().map(class_1799::method_7909).toList());
        file.save(file.values().with(extras, true));
        host.reloadDataPacks();
        // The names are sorted, so "gated/gem_chest" comes before "loot_chest".
        assertEquals(List.of("gated/gem_chest", "loot_chest"), lootTables(host));

        Predicate<JsonObject> loaded = ResourceConditions.get(new class_2960("stope", "mod_loaded"));
        assertTrue(loaded.test(JsonParser.parseString("{\"mod\": \"stopetest\"}").getAsJsonObject()));
        // A second registration under the same mod id and module name throws, and so does asking
        // about a name that was never registered.
        assertThrows(IllegalArgumentException.class, () -> Modules.register("stopetest", "extras", file, extras));
        assertThrows(IllegalArgumentException.class, () -> Modules.isEnabled("stopetest", "absent"));
    }

    /**
     * Collects the paths of every loot table in the stopetest namespace, sorted so the comparisons
     * above do not depend on map order.
     */
    private static List<String> lootTables(Host host) {
        return host.server().method_3857().tables().keySet().stream()
            .filter(id -> id.method_12836().equals("stopetest")).map(class_2960::method_12832).sorted().toList();
    }
}
