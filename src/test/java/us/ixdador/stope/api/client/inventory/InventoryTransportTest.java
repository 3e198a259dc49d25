/*
 * Tests InventoryTransport, which sends a ClickPlan over a declared route or clicks it locally,
 * and reports one TransportResult to a callback. When the server has the route, the plan is
 * replayed on the server menu under the route's ReplayLimits. ServerReplay is also called directly
 * to show which plans it refuses. When the route is missing, the client clicks the plan itself and
 * compares the result with its prediction. Cancel, closing the screen, changes to the menu and
 * content resent by the server end a run early, and only one run may be in flight at a time.
 */
package us.ixdador.stope.api.client.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1713;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.inventory.click.Click;
import us.ixdador.stope.api.inventory.click.ClickAction;
import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.ClickPlanRoute;
import us.ixdador.stope.api.inventory.click.ReplayLimits;
import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.impl.client.inventory.TransportClient;
import us.ixdador.stope.impl.inventory.click.RoutePackets;
import us.ixdador.stope.impl.inventory.click.RouteRegistry;
import us.ixdador.stope.impl.inventory.click.ServerReplay;
import us.ixdador.stope.test.TestMenu;

class InventoryTransportTest {
    private static final Host HOST = Host.get();
    private static final class_3917<TestMenu> TYPE = TestMenu.type("transport");
    private static final NetworkChannel CHANNEL = NetworkChannel.create(new class_2960("stopetest", "transport"), 1);
    /**
     * In the tests, a plan of five clicks is refused under these limits, and a third plan in a
     * window is refused until HOST.tick(20) has passed.
     */
    private static final ClickPlanRoute ROUTE = ClickPlanRoute.declare(CHANNEL, "plans", new ReplayLimits(4, 2, 20));
    /** A route the server does not have, as on a server without the calling mod. */
    private static final ClickPlanRoute LOCAL = ClickPlanRoute.declare(CHANNEL, "local", new ReplayLimits(4, 2, 20));

    static {
        // Removing the server's handler for LOCAL's plan packet makes usesPackets(LOCAL) false, so
        // plans on it are clicked locally.
        LocalConnection.SERVER_PLAY.remove(RouteRegistry.packets(LOCAL).plan().id());
    }

    /**
     * JUnit makes a new instance per test, so each test sees only its own results.
     */
    private final List<TransportResult> results = new ArrayList<>();

    /** A menu open on both sides, 30 and 20 stone in its first two slots on each. */
    private static TestMenu open() {
        TestMenu client = TestMenu.open(TYPE, 9);
        // field_7512 of the server player is the menu open on the server side, so both copies
        // start alike.
        for (TestMenu menu : List.of(client, (TestMenu) HOST.player().field_7512)) {
            menu.container.method_5447(0, TestMenu.stack(TestMenu.STONE, 30));
            menu.container.method_5447(1, TestMenu.stack(TestMenu.STONE, 20));
        }
        return client;
    }

    /** Picks slot 0 up and puts it on slot 1. */
    private static ClickPlan merge(TestMenu menu, int... extraSlots) {
        List<Click> clicks = new ArrayList<>(List.of(new Click(0, 0, ClickAction.PICKUP), new Click(1, 0, ClickAction.PICKUP)));
        for (int slot : extraSlots) {
            clicks.add(new Click(slot, 0, ClickAction.PICKUP));
        }
        // The plan carries field_7763 and method_37421 of the menu; tests add 1 to either one to
        // build plans the server refuses.
        return new ClickPlan(menu.field_7763, menu.method_37421(), clicks);
    }

    @Test
    void aPlanGoesOverTheRouteIsReplayedOnTheServerMenuAndItsResultComesBack() {
        TestMenu client = open();
        TestMenu server = (TestMenu) HOST.player().field_7512;
        assertTrue(InventoryTransport.usesPackets(ROUTE));

        InventoryTransport.execute(merge(client), ROUTE, 1, results::add);
        // The run stays busy until the server has replayed the plan on HOST.tick and the client
        // has read the reply on clientTick.
        assertTrue(InventoryTransport.isBusy());
        HOST.tick(1);
        HOST.clientTick(1);

        assertEquals(List.of(TransportResult.DONE), results);
        assertTrue(server.container.method_5438(0).method_7960());
        // Slot 0's 30 stone were placed onto slot 1's 20, giving 50.
        assertEquals(50, server.container.method_5438(1).method_7947());
    }

    @Test
    void theServerRefusesPlansThatFailItsChecksOrLimits() {
        open();
        class_3222 player = HOST.player();
        TestMenu server = (TestMenu) player.field_7512;
        RoutePackets route = RouteRegistry.packets(ROUTE);
        // Waiting 20 ticks first keeps plans from earlier tests out of the count for this window.
        HOST.tick(20);
        // Replays a two-click merge under the given packet id and returns 1 if it is done, 0 if
        // refused.
        IntUnaryOperator replay = id -> ServerReplay.replay(route, RoutePackets.raw(merge(server), id), player).done() ? 1 : 0;

        // A plan for field_7763 plus 1 is refused, and so is one for method_37421 plus 1.
        assertFalse(ServerReplay.replay(route, RoutePackets.raw(new ClickPlan(server.field_7763 + 1, server.method_37421(),
            List.of()), 1), player).done());
        assertFalse(ServerReplay.replay(route, RoutePackets.raw(new ClickPlan(server.field_7763, server.method_37421() + 1,
            List.of()), 2), player).done());
        // With slots 2, 3 and 4 added, the plan has five clicks, which is over the limit of four.
        assertFalse(ServerReplay.replay(route, RoutePackets.raw(merge(server, 2, 3, 4), 3), player).done());
        // Under game mode field_9219 even a valid merge is refused; field_9215 is set back before
        // the next checks.
        player.method_7336(class_1934.field_9219);
        assertEquals(0, replay.applyAsInt(4));
        player.method_7336(class_1934.field_9215);
        // Slot 60 is outside the nine-slot menu, so the plan is refused.
        assertFalse(ServerReplay.replay(route, RoutePackets.raw(merge(server, 60), 5), player).done());
        // picks slot 0 up and leaves it on the cursor: the plan fails, and the next click puts it back
        assertFalse(ServerReplay.replay(route, RoutePackets.raw(new ClickPlan(server.field_7763, server.method_37421(),
            List.of(new Click(0, 0, ClickAction.PICKUP))), 6), player).done());
        // This click puts the cursor stack back in slot 0, so the state is as before plan 6.
        server.method_7593(0, 0, class_1713.field_7790, player);
        // two plans counted in this window already
        assertEquals(0, replay.applyAsInt(7));
        // Plan 7 was refused before any click, as slot 0 still holds its 30 stone.
        assertEquals(30, server.container.method_5438(0).method_7947());
        HOST.tick(20);
        // Once the 20-tick window has passed, the same plan is replayed.
        assertEquals(1, replay.applyAsInt(8));
    }

    @Test
    void withoutTheRouteOnTheServerThePlanIsClickedLocallyAndComparedWithItsPrediction() {
        TestMenu client = open();
        assertFalse(InventoryTransport.usesPackets(LOCAL));
        InventoryTransport.execute(merge(client), LOCAL, 1, results::add);
        // A second execute while a run is in flight throws instead of queueing.
        assertThrows(IllegalStateException.class, () -> InventoryTransport.execute(merge(client), LOCAL, 1, results::add));
        HOST.clientTick(1);
        // One client tick applies only the first click: the 30 stone are now in method_34255.
        assertEquals(30, client.method_34255().method_7947());
        // The clicks are done, but the result only arrives on the 21st client tick.
        HOST.clientTick(19);
        assertTrue(InventoryTransport.isBusy());
        HOST.clientTick(1);
        assertEquals(List.of(TransportResult.DONE), results);
        assertEquals(50, client.container.method_5438(1).method_7947());

        // the menu changes behind the plan's back
        TestMenu again = open();
        InventoryTransport.execute(merge(again), LOCAL, 2, results::add);
        // A pearl appears in a slot the plan never touches, so the menu no longer matches the
        // prediction and the run is REJECTED.
        again.container.method_5447(5, TestMenu.stack(TestMenu.PEARL, 1));
        HOST.clientTick(21);
        // a plan for another state of the menu
        InventoryTransport.execute(new ClickPlan(again.field_7763, again.method_37421() + 1, List.of()), LOCAL, 1, results::add);
        assertEquals(List.of(TransportResult.DONE, TransportResult.REJECTED, TransportResult.REJECTED), results);
    }

    @Test
    void aRunEndsAbortedWhenCancelledOrItsScreenCloses() {
        TestMenu client = open();
        InventoryTransport.execute(merge(client), LOCAL, 1, results::add);
        // cancel ends the run as ABORTED straight away.
        InventoryTransport.cancel();
        InventoryTransport.execute(merge(client), LOCAL, 1, results::add);
        // Closing the screen aborts the second run by the next tick; with the menu closed, the
        // third execute is ABORTED at once.
        HOST.client.field_1755.method_25419();
        HOST.clientTick(1);
        InventoryTransport.execute(merge(client), LOCAL, 1, results::add);
        assertEquals(List.of(TransportResult.ABORTED, TransportResult.ABORTED, TransportResult.ABORTED), results);
        // the server resends the menu's content, as after a click it refused (what ClientPacketListenerMixin calls)
        TestMenu again = open();
        InventoryTransport.execute(merge(again), LOCAL, 1, results::add);
        // Content resent for the running menu's field_7763 ends the run as REJECTED and frees the
        // transport.
        TransportClient.contentResent(again.field_7763);
        assertEquals(TransportResult.REJECTED, results.get(3));
        assertFalse(InventoryTransport.isBusy());

        // A third argument of 0 is refused, as is executeInInventory with a plan for this
        // TestMenu; neither call starts a run.
        assertThrows(IllegalArgumentException.class, () -> InventoryTransport.execute(merge(again), LOCAL, 0, results::add));
        assertThrows(IllegalArgumentException.class,
            () -> InventoryTransport.executeInInventory(merge(again), LOCAL, 1, results::add));
        assertFalse(InventoryTransport.isBusy());
    }
}
