/*
 * Checks Menus and MenuValues on the host's single player: opening a menu on both server and
 * client, the refusals for oversize extra bytes, foreign types and fake players, and syncing of
 * values added to the server menu into the client menu. closed() runs after every test so each
 * test starts from the player's own menu. Values are added on each side in the same order, so they
 * pair up by position.
 */
package us.ixdador.stope.api.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1703;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_3917;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.menu.MenuValueSync;
import us.ixdador.stope.test.TestMenu;

class MenusTest {
    private static final Host HOST = Host.get();
    private static final class_3917<TestMenu> TYPE = TestMenu.type("menus");

    /** The player closes the menu's screen, as the next tests expect the player's own menu. */
    @AfterEach
    void closed() {
        if (HOST.client.field_1755 != null) {
            HOST.client.field_1755.method_25419();
        }
    }

    @Test
    void aMenuOpensOnTheServerAndOnTheClientFromItsExtraBytesInTheScreenBoundToItsType() {
        class_3222 player = HOST.player();
        // 41 slots are 5 menu slots plus the player's 27 main-inventory and 9 hotbar slots.
        TestMenu client = TestMenu.open(TYPE, 5);

        TestMenu server = assertInstanceOf(TestMenu.class, player.field_7512);
        assertSame(client, HOST.client.field_1724.field_7512);
        // Both sides must hold the same field_7763 value for the menu.
        assertEquals(server.field_7763, client.field_7763);
        assertEquals(41, client.field_7761.size());
    }

    @Test
    void menusOfOtherTypesFakePlayersAndTooManyExtraBytesAreRefused() {
        class_3222 player = HOST.player();
        class_1703 before = player.field_7512;
        // One byte over MAX_EXTRA_BYTES is refused, and the player's open menu stays as it was.
        assertThrows(IllegalArgumentException.class, () -> Menus.open(player, TestMenu.provider(TYPE, 1),
            extra -> extra.writeBytes(new byte[Menus.MAX_EXTRA_BYTES + 1])));
        assertSame(before, player.field_7512);
        var refused = assertThrows(IllegalArgumentException.class,
            () -> Menus.open(player, TestMenu.provider(new class_3917<>((id, inventory) -> null, null), 1), extra -> {}));
        assertEquals("Menus.open needs a menu type from Registrar#menuType, not null", refused.getMessage());

        FakePlayer fake = FakePlayer.get(HOST.level(), new GameProfile(UUID.randomUUID(), "Fake"));
        boolean[] written = {false};
        // For a fake player the extra-bytes writer is never called, and its open menu stays
        // field_7498.
        Menus.open(fake, TestMenu.provider(TYPE, 1), extra -> written[0] = true);
        assertFalse(written[0]);
        assertSame(fake.field_7498, fake.field_7512);
    }

    @Test
    void valuesAddedOnTheServerMenuReachTheClientMenuAsThePlayerTicks() {
        class_3222 player = HOST.player();
        TestMenu client = TestMenu.open(TYPE, 1);
        int[] heat = {7};
        MenuValues values = MenuValues.of(player.field_7512);
        values.addInt(() -> heat[0]);
        values.addLong(() -> 1L << 40);
        values.addFluid(() -> new FluidAmount(class_3612.field_15910, null, 250));
        MenuValues mirror = MenuValues.of(client);
        // The client side adds the same kinds in the same order. Its suppliers only seed the
        // values until synced, and a null fluid reads as FluidAmount.EMPTY.
        IntValue heatSeen = mirror.addInt(() -> 0);
        LongValue longSeen = mirror.addLong(() -> 0);
        FluidValue fluidSeen = mirror.addFluid(() -> null);
        assertEquals(FluidAmount.EMPTY, fluidSeen.get());

        // what ServerPlayerMixin calls as the player ticks
        MenuValueSync.playerTicked(player);
        // One client tick delivers what playerTicked sent.
        HOST.clientTick(1);
        assertEquals(7, heatSeen.get());
        assertEquals(1L << 40, longSeen.get());
        assertEquals(new FluidAmount(class_3612.field_15910, null, 250), fluidSeen.get());

        heat[0] = 9;
        MenuValueSync.playerTicked(player);
        HOST.clientTick(1);
        assertEquals(9, heatSeen.get());
        // The sync ID is one off from the client menu's, so the received values are ignored and
        // heat stays 9.
        MenuValueSync.apply(client, new MenuValueSync.Received(client.field_7763 + 1, new int[] {0}, new long[] {5}));
        assertEquals(9, heatSeen.get());
    }
}
