/*
 * Registers a config screen factory for stopetest through ConfigScreens, then fetches the single
 * modmenu entrypoint from the loader and checks that its factory map hands back that factory's
 * screen. A second registration for the same id is refused, and so is one for an id that no loaded
 * mod has. Neither refused call disturbs the first factory.
 */
package us.ixdador.stope.fabric.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.client.config.ConfigScreens;

class StopeModMenuTest {
    @Test
    void modMenuGetsTheRegisteredFactoryAndASecondOrUnloadedOneIsRefused() {
        Host.get();
        class_437 parent = new class_437(class_2561.method_43470("modmenu: parent")) {
        };
        class_437 screen = new class_437(class_2561.method_43470("modmenu: settings")) {
        };
        // The factory answers only the expected parent, so getting screen back proves the parent
        // is passed through unchanged.
        ConfigScreens.register("stopetest", given -> given == parent ? screen : null);

        List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        assertEquals(1, apis.size());
        Map<String, ConfigScreenFactory<?>> factories = apis.get(0).getProvidedConfigScreenFactories();
        assertSame(screen, factories.get("stopetest").create(parent));

        assertThrows(IllegalStateException.class, () -> ConfigScreens.register("stopetest", given -> screen));
        assertThrows(IllegalArgumentException.class, () -> ConfigScreens.register("stopetest_absent", given -> screen));
        assertSame(screen, apis.get(0).getProvidedConfigScreenFactories().get("stopetest").create(parent));
    }
}
