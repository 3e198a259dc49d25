/*
 * Keeps a static concurrent map from each declared route to its packet types; put replaces any
 * earlier entry for that route, and lookups of a route never put throw instead of returning null.
 */
package us.ixdador.stope.impl.inventory.click;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.ixdador.stope.api.inventory.click.ClickPlanRoute;

/** Maps each declared route to the packet types it transports through. */
public final class RouteRegistry {
    private RouteRegistry() {
    }

    private static final Map<ClickPlanRoute, RoutePackets> ROUTES = new ConcurrentHashMap<>();

    public static void put(ClickPlanRoute route, RoutePackets packets) {
        ROUTES.put(route, packets);
    }

    public static RoutePackets packets(ClickPlanRoute route) {
        RoutePackets packets = ROUTES.get(route);
        // A route missing here was never declared, so callers get an exception naming it.
        if (packets == null) {
            throw new IllegalArgumentException(route + " was not declared");
        }
        return packets;
    }
}
