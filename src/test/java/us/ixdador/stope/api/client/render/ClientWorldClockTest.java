/*
 * Checks that ClientWorldClock.dayTime follows the value set on the client level once a client
 * tick has run, and falls back to zero after the player leaves. Also checks that FoliageColors.at
 * gives its default color for the host client's field_1687 and for a null level.
 */
package us.ixdador.stope.api.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class ClientWorldClockTest {
    @Test
    void dayTimeIsTheClientLevelsAndZeroWithoutOne() {
        Host host = Host.get();
        host.player();
        host.level().method_29959(6000);
        host.clientTick(1);
        assertEquals(6000, ClientWorldClock.dayTime());

        host.leave();
        assertEquals(0, ClientWorldClock.dayTime());
    }

    @Test
    void foliageColorIsTheDefaultWithoutALevelOrPosition() {
        Host host = Host.get();
        host.player();
        class_2338 pos = new class_2338(0, 64, 0);
        assertEquals(FoliageColors.defaultColor(), FoliageColors.at(host.client.field_1687, pos));
        assertEquals(FoliageColors.defaultColor(), FoliageColors.at(null, pos));
    }
}
