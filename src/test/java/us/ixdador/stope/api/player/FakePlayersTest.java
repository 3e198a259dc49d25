/*
 * Checks that FakePlayers hands out one fake player per level and profile, that this player goes
 * through the same block callbacks as a real one, and that the cache is emptied when the server
 * stops. breakBlock returns whether the block was broken, and useItemOn returns the callback's
 * result.
 */
package us.ixdador.stope.api.player;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class FakePlayersTest {
    @Test
    void oneFakePlayerPerLevelAndProfileActsAsAPlayerUntilTheServerStops() {
        Host host = Host.get();
        class_3218 level = host.level();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "stopetest_digger");
        class_3222 fake = FakePlayers.get(level, profile);
        assertSame(fake, FakePlayers.get(level, profile));
        assertTrue(FakePlayers.isFake(fake));
        assertFalse(FakePlayers.isFake(host.player()));

        class_2338 dug = new class_2338(8000, 64, 8000);
        class_2338 kept = new class_2338(8001, 64, 8000);
        level.method_8652(dug, class_2246.field_10161.method_9564(), 3);
        level.method_8652(kept, class_2246.field_10161.method_9564(), 3);
        // The callback gives one result for kept and another for every other position; with it,
        // breakBlock on kept returns false and the block at dug ends up empty.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, side) -> pos.equals(kept) ? class_1269.field_5814 : class_1269.field_5811);
        assertTrue(FakePlayers.breakBlock(fake, dug));
        assertFalse(FakePlayers.breakBlock(fake, kept));
        assertTrue(level.method_8320(dug).method_26215());
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> player == fake ? class_1269.field_5814 : class_1269.field_5811);
        assertEquals(class_1269.field_5814, FakePlayers.useItemOn(fake, class_1268.field_5808,
                new class_3965(new class_243(8000, 64, 8000), class_2350.field_11036, kept, false)));

        host.stopServer();
        // After the stop, the same level and profile yield a new instance, and the server is
        // started again so later tests find it running.
        assertNotSame(fake, FakePlayers.get(level, profile));
        host.startServer();
    }
}
