package us.ixdador.stope.api.client.inventory;

import java.util.Objects;
import java.util.function.Consumer;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.client.network.ClientNetworking;
import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.ClickPlanRoute;
import us.ixdador.stope.impl.client.inventory.TransportClient;
import us.ixdador.stope.impl.inventory.click.RouteRegistry;

/**
 * Plays a {@link ClickPlan} through a {@link ClickPlanRoute}.
 */
@ApiStatus.Experimental
public final class InventoryTransport {
	private InventoryTransport() {}

	/**
	 * Whether the route's packets can be sent to the current server.
	 */
	public static boolean usesPackets(ClickPlanRoute route) {
		Objects.requireNonNull(route, "route");
		// Only the packet that plan() returns for this route is checked.
		return ClientNetworking.canSend(RouteRegistry.packets(route).plan());
	}

	/**
	 * Plays {@code plan} through {@code route}.
	 *
	 * @param clicksPerTick clicks sent per tick, at least 1
	 * @param onDone        receives the completion result
	 * @throws IllegalArgumentException if {@code clicksPerTick} is less than 1
	 */
	public static void execute(ClickPlan plan, ClickPlanRoute route,
			int clicksPerTick, Consumer<TransportResult> onDone) {
		// onDone is checked here, before Options is built, while plan and route are only checked
		// later in start.
		Objects.requireNonNull(onDone, "onDone");
		// The three entry points differ only in the two booleans: execute uses false/false,
		// executeRefill true/false, executeInInventory true/true.
		start(plan, route, new TransportClient.Options(clicksPerTick, false, false, onDone));
	}

	/**
	 * Like {@link #execute}, but in refill mode.
	 */
	public static void executeRefill(ClickPlan plan, ClickPlanRoute route,
			int clicksPerTick, Consumer<TransportResult> onDone) {
		Objects.requireNonNull(onDone, "onDone");
		start(plan, route, new TransportClient.Options(clicksPerTick, true, false, onDone));
	}

	/**
	 * Like {@link #executeRefill}, but confined to the player's inventory.
	 */
	public static void executeInInventory(ClickPlan plan, ClickPlanRoute route,
			int clicksPerTick, Consumer<TransportResult> onDone) {
		Objects.requireNonNull(onDone, "onDone");
		start(plan, route, new TransportClient.Options(clicksPerTick, true, true, onDone));
	}

	/**
	 * Every entry point funnels through here, so the argument checks below apply to all of them.
	 */
	private static void start(ClickPlan plan, ClickPlanRoute route, TransportClient.Options options) {
		Objects.requireNonNull(plan, "plan");
		Objects.requireNonNull(route, "route");
		// Rejected before TransportClient is called: clicksPerTick 0 throws "clicksPerTick 0 is
		// less than 1" and starts nothing.
		if (options.clicksPerTick() < 1) {
			throw new IllegalArgumentException(
					"clicksPerTick " + options.clicksPerTick() + " is less than 1");
		}
		TransportClient.execute(plan, RouteRegistry.packets(route), options);
	}

	/** Whether an execution is in flight. */
	public static boolean isBusy() {
		return TransportClient.isBusy();
	}

	/** Cancels the running execution. */
	public static void cancel() {
		TransportClient.cancel();
	}
}
