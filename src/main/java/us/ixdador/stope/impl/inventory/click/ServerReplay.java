package us.ixdador.stope.impl.inventory.click;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1703;
import net.minecraft.class_3222;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.inventory.click.ClickAction;

/**
 * Executes one received plan on its server thread.
 *
 * <p>Every click runs through the menu's own click handling, against the slots as they are when
 * reached, once the plan has passed the admission checks and the per-player rate limit.
 */
public final class ServerReplay {
    private ServerReplay() {
    }

    /** Server ticks of recent accepted plans, per route and per player. */
    private static final Map<RoutePackets, Map<class_3222, ArrayDeque<Integer>>> RECENT = new HashMap<>();

    /** Routes that have already reported a failure in their menu's own code. */
    private static final Set<RoutePackets> WARNED = Collections.newSetFromMap(new HashMap<>());

    /** Executes {@code plan} and sends the result to the player it came from. */
    public static RoutePackets.Result replay(RoutePackets route, RoutePackets.RawPlan plan, class_3222 player) {
        class_1703 menu = player.field_7512;
        boolean done;
        try {
            // The plan runs only after accepts returns true, so a refused plan never clicks.
            done = accepts(route, plan, player, menu) && run(route, plan, player, menu);
        } catch (RuntimeException e) {
            warnOnce(route, player, e);
            done = false;
        }
        if (done) {
            // Send the changes the plan made.
            menu.method_7623();
        } else {
            // Resynchronise the client with the server's copy of the menu.
            menu.method_34252();
        }
        // The result is both sent and returned, whether or not the plan ran.
        RoutePackets.Result result = new RoutePackets.Result(plan.planId(), plan.containerId(), done);
        route.channel().sendToPlayer(player, route.result(), result);
        return result;
    }

    private static boolean accepts(RoutePackets route, RoutePackets.RawPlan plan, class_3222 player,
            class_1703 menu) {
        // The container id and state id must both match the open menu, so a plan built for an
        // earlier state is refused.
        if (plan.containerId() != menu.field_7763
                || plan.stateId() != menu.method_37421()
                || !menu.method_7597(player)
                || player.method_7325()) {
            return false;
        }
        // A negative count catches MALFORMED plans. withinRate records the plan, and it is reached
        // only after the checks before it pass. A plan refused by the per-click checks below still
        // counts.
        if (plan.count() < 0 || plan.count() > route.limits().maxClicks() || !withinRate(route, player)) {
            return false;
        }
        for (int i = 0; i < plan.count(); i++) {
            ClickAction action = ClickRules.fromWireId(plan.actions()[i]);
            int slot = plan.slots()[i];
            if (action == null || slot < 0 || slot >= menu.field_7761.size()
                    || !ClickRules.buttonAllowed(action, plan.buttons()[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean withinRate(RoutePackets route, class_3222 player) {
        int now = player.method_5682().method_3780();
        ArrayDeque<Integer> sent = RECENT
                .computeIfAbsent(route, r -> new WeakHashMap<>())
                .computeIfAbsent(player, p -> new ArrayDeque<>());
        int span = route.limits().perTicks();
        // This drops ticks at least span old, and ticks later than now. With a span of 20 at tick
        // 100, ticks 81 to 100 stay.
        while (!sent.isEmpty() && (now - sent.peekFirst() >= span || now < sent.peekFirst())) {
            sent.pollFirst();
        }
        // At most maxPlans accepted plans fit in any window of span ticks.
        if (sent.size() >= route.limits().maxPlans()) {
            return false;
        }
        sent.addLast(now);
        return true;
    }

    private static boolean run(RoutePackets route, RoutePackets.RawPlan plan, class_3222 player,
            class_1703 menu) {
        menu.method_34256();
        try {
            for (int i = 0; i < plan.count(); i++) {
                // accepts already checked every action, so action is never null here.
                ClickAction action = ClickRules.fromWireId(plan.actions()[i]);
                menu.method_7593(plan.slots()[i], plan.buttons()[i], ClickTypes.of(action), player);
            }
        } catch (RuntimeException e) {
            // A throwing menu only fails its own plan.
            warnOnce(route, player, e);
            return false;
        } finally {
            // method_34257 always follows method_34256, even when a click throws.
            menu.method_34257();
        }
        // The plan succeeds only if it leaves the cursor empty.
        return menu.method_34255().method_7960();
    }

    private static void warnOnce(RoutePackets route, class_3222 player, RuntimeException e) {
        // Set.add returns false once the route is present, so each route warns at most once while
        // this class is loaded.
        if (!WARNED.add(route)) {
            return;
        }
        Stope.LOG.warn("A click plan from {} on {} failed in its menu's own handling;"
                        + " later failures on this route are not logged",
                player.method_7334().getName(), route.plan().id(), e);
    }
}
