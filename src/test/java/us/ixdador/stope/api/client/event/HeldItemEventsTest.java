/*
 * Tests the held item events that HeldItemEvents derives from server slot updates and client
 * ticks. Depletion, replacement, tool wear, armor wear and gains are recorded as strings in the
 * shared SEEN list. A tick marked by the drop key, an item that moves to another slot, and a
 * refill clicked locally must raise no depletion or gain of their own. Listeners and key bindings
 * are installed once in the static block, and each test first resets the inventory and clears
 * SEEN.
 */
package us.ixdador.stope.api.client.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2653;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_3675;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.client.inventory.InventoryTransport;
import us.ixdador.stope.api.inventory.click.Click;
import us.ixdador.stope.api.inventory.click.ClickAction;
import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.ClickPlanRoute;
import us.ixdador.stope.api.inventory.click.ReplayLimits;
import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;
import us.ixdador.stope.impl.client.mixin.KeyMappingAccessor;
import us.ixdador.stope.impl.inventory.click.RouteRegistry;
import us.ixdador.stope.test.TestMenu;

class HeldItemEventsTest {
    private static final Host HOST = Host.get();
    /**
     * Shared by both tests; the static listeners append to it and playing clears it.
     */
    private static final List<String> SEEN = new ArrayList<>();
    /**
     * Installed as options.field_1869 below. Its clicks count is what the drop-marked tick in the
     * second test sets and resets.
     */
    private static final Binding DROP = new Binding(class_3675.class_307.field_1668, 81);

    /** A key binding with the accessor KeyMappingAccessor's mixin adds to every one. */
    private static final class Binding extends class_304 implements KeyMappingAccessor {
        private final class_3675.class_306 key;
        /**
         * Mutable so a test can fake presses; stope$clickCount returns it.
         */
        int clicks;

        Binding(class_3675.class_307 type, int code) {
            super("key.stopetest." + code, type, code, "key.categories.stopetest");
            key = type.method_1447(code);
        }

        @Override
        public class_3675.class_306 stope$key() {
            return key;
        }

        @Override
        public int stope$clickCount() {
            return clicks;
        }
    }

    static {
        // The three option bindings are replaced with Binding objects so HeldItemEvents can read
        // their key and click count through KeyMappingAccessor.
        class_315 options = HOST.client.field_1690;
        options.field_1869 = DROP;
        options.field_1831 = new Binding(class_3675.class_307.field_1668, 70);
        options.field_1871 = new Binding(class_3675.class_307.field_1672, 2);
        // Each listener appends a readable line, so the order of the expected list is also the
        // order in which the events fired.
        ItemDepletedCallback.EVENT.register((hand, slot, last) -> SEEN.add("depleted " + hand + " " + slot + " " + last));
        ItemReplacedCallback.EVENT.register((hand, slot, last, now) -> SEEN.add("replaced " + slot + " " + last + " by " + now));
        ToolWearCallback.EVENT.register((hand, slot, stack, left) -> SEEN.add("worn " + hand + " " + slot + " " + left));
        ArmorWearCallback.EVENT.register((armor, slot, stack, left) -> SEEN.add("worn " + armor + " " + slot + " " + left));
        ItemGainedCallback.EVENT.register((slot, stack) -> SEEN.add("gained " + slot + " " + stack));
    }

    /** The server's update of a player inventory slot, as ClientPacketListenerMixin hands it on. */
    private static void slot(int slot, class_1799 stack) {
        // The update always uses container id -2 and state 0, with the slot in player inventory
        // numbering.
        HeldItemEvents.slotSet(new class_2653(-2, 0, slot, stack));
    }

    private static class_1799 tool(int damage) {
        class_1799 tool = TestMenu.stack(TestMenu.TOOL, 1);
        tool.method_7974(damage);
        return tool;
    }

    /**
     * Closes any screen, sets field_7545 to 0 and empties slots 0, 6 and 36. It then ticks 21
     * times, so whatever that reset triggers is recorded before SEEN is cleared.
     */
    @BeforeEach
    void playing() {
        HOST.player();
        if (HOST.client.field_1755 != null) {
            HOST.client.field_1755.method_25419();
        }
        HOST.client.field_1724.method_31548().field_7545 = 0;
        for (int slot : new int[] {0, 6, 36}) {
            slot(slot, class_1799.field_8037);
        }
        HOST.clientTick(21);
        SEEN.clear();
    }

    @Test
    void slotUpdatesAndTicksRaiseTheHeldItemEvents() {
        // By the expected list, container id 0 with slot 36 empties the same slot 0 that id -2
        // with slot 0 fills, giving "depleted field_5808 0 1".
        slot(0, TestMenu.stack(TestMenu.STONE, 1));
        HeldItemEvents.slotSet(new class_2653(0, 0, 36, class_1799.field_8037));
        HOST.clientTick(2);
        // Stone then pearls in one slot gives one replaced event, and both stacks still count as
        // gains on the next ticks.
        slot(0, TestMenu.stack(TestMenu.STONE, 1));
        slot(0, TestMenu.stack(TestMenu.PEARL, 3));
        HOST.clientTick(2);
        // Damage 0 then 5 reports 95 left for slot 0, and damage 0 then 1 on slot 36 reports 99
        // under field_6166. Of the tools, only slot 0's appears as a gain.
        slot(0, tool(0));
        slot(0, tool(5));
        slot(36, tool(0));
        slot(36, tool(1));
        HOST.clientTick(2);

        assertEquals(List.of("depleted field_5808 0 1 inventory_stone", "gained 0 1 inventory_stone",
            "replaced 0 1 inventory_stone by 3 inventory_pearl", "gained 0 1 inventory_stone", "gained 0 3 inventory_pearl",
            "worn field_5808 0 95", "worn field_6166 36 99", "gained 0 1 inventory_tool"), SEEN);
    }

    @Test
    void movesMarkedTicksAndTheSlotsARefillClickedAreNoEvents() {
        // emptied while the same item turns up in another slot
        slot(0, TestMenu.stack(TestMenu.STONE, 2));
        slot(0, class_1799.field_8037);
        slot(7, TestMenu.stack(TestMenu.STONE, 2));
        HOST.clientTick(2);
        // emptied in a tick the drop key marked
        slot(0, TestMenu.stack(TestMenu.STONE, 1));
        // A click count of 1 during this tick marks it, so emptying the slot afterwards raises no
        // depleted event.
        DROP.clicks = 1;
        HOST.clientTick(1);
        DROP.clicks = 0;
        slot(0, class_1799.field_8037);
        HOST.clientTick(2);

        // a refill clicked locally: slot 9's stone to hotbar slot 6, whose server update then changes nothing
        NetworkChannel channel = NetworkChannel.create(new class_2960("stopetest", "held"), 1);
        ClickPlanRoute route = ClickPlanRoute.declare(channel, "refill", new ReplayLimits(4, 1, 1));
        LocalConnection.SERVER_PLAY.remove(RouteRegistry.packets(route).plan().id());
        class_1661 inventory = HOST.client.field_1724.method_31548();
        inventory.method_5447(9, TestMenu.stack(TestMenu.STONE, 20));
        inventory.method_5447(6, class_1799.field_8037);
        slot(6, class_1799.field_8037);
        List<Object> results = new ArrayList<>();
        // Menu slot 42 is where hotbar slot 6 ends up, per the comment above; slot 9's stone is
        // picked up and put down there.
        InventoryTransport.executeRefill(new ClickPlan(0, HOST.client.field_1724.field_7498.method_37421(),
            List.of(new Click(9, 0, ClickAction.PICKUP), new Click(42, 0, ClickAction.PICKUP))), route, 2, results::add);
        HOST.clientTick(22);
        // The update that matches the refill's own result raises nothing; the later rise to 25 is
        // reported as "gained 6 25".
        slot(6, TestMenu.stack(TestMenu.STONE, 20));
        slot(6, TestMenu.stack(TestMenu.STONE, 25));
        HOST.clientTick(2);

        assertEquals(List.of("gained 0 2 inventory_stone", "gained 0 1 inventory_stone", "gained 6 25 inventory_stone"), SEEN);
        // The refill itself reported DONE.
        assertEquals("[DONE]", results.toString());
    }
}
