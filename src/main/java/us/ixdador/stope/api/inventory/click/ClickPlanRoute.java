package us.ixdador.stope.api.inventory.click;

import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.impl.inventory.click.RoutePackets;
import us.ixdador.stope.impl.inventory.click.RouteRegistry;

/**
 * A declared route for carrying {@link ClickPlan}s across a network channel.
 *
 * @see ClickPlan
 */
@ApiStatus.Experimental
public final class ClickPlanRoute {
    private final String name;

    private ClickPlanRoute(String name) {
        this.name = name;
    }

    /**
     * Declare a route named {@code name} on {@code channel}, with {@code limits}.
     *
     * @param channel the channel that carries plans
     * @param name    the route's name within that channel
     * @param limits  the limits on what the route takes in
     * @throws NullPointerException if any argument is null
     */
    public static ClickPlanRoute declare(NetworkChannel channel, String name, ReplayLimits limits) {
        Objects.requireNonNull(channel, "channel");
        Objects.requireNonNull(name, "name");
        Objects.requireNonNull(limits, "limits");
        // The name joins the channel id and the given name with a slash; channel id c and name
        // plans give c/plans.
        ClickPlanRoute route = new ClickPlanRoute(channel.id() + "/" + name);
        // Its packets are registered under the route object itself, which keeps identity equality,
        // so two routes with one name stay distinct.
        RouteRegistry.put(route, new RoutePackets(channel, name, limits));
        return route;
    }

    @Override
    public String toString() {
        return "ClickPlanRoute[" + name + "]";
    }
}
