/*
 * Checks that the platform queries answer from the loaded mods' metadata: the test mod is present
 * with its version and name, an unknown id is absent with an empty version, and the loader reports
 * itself as fabric in a development environment.
 */
package us.ixdador.stope.api.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.fabricmc.loader.launch.Host;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.test.TestMod;

class PlatformInfoTest {
    @Test
    void answersFromTheModsFabricMetadata() {
        // Called only to bring the host up before the queries; the result is dropped.
        Host.get();
        assertTrue(PlatformInfo.isModLoaded(TestMod.ID));
        assertEquals(Optional.of("0.3.0"), PlatformInfo.modVersion(TestMod.ID));
        assertEquals(Optional.of("Stope Test Mod"), PlatformInfo.modName(TestMod.ID));
        assertFalse(PlatformInfo.isModLoaded("absent_mod"));
        assertEquals(Optional.empty(), PlatformInfo.modVersion("absent_mod"));
        assertEquals("fabric", PlatformInfo.loaderName());
        assertTrue(PlatformInfo.isDevelopment());
    }
}
