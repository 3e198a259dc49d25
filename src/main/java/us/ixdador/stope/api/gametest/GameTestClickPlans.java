package us.ixdador.stope.api.gametest;

import java.util.Objects;

import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.ClickPlanRoute;
import us.ixdador.stope.impl.inventory.click.RoutePackets;
import us.ixdador.stope.impl.inventory.click.RouteRegistry;
import us.ixdador.stope.impl.inventory.click.ServerReplay;

/**
 * Runs inventory click-plan routes from server code: the route's packets are
 * replayed for a plan against a server player.
 */
@ApiStatus.Experimental
public final class GameTestClickPlans {
	/** Plan id used for plans replayed from tests. */
	private static final int TEST_PLAN_ID = 0;

	private GameTestClickPlans() {}

	/**
	 * Replays {@code plan} over {@code route} for {@code player} on the server
	 * side and reports whether the replay completed.
	 *
	 * @return whether the replay is done
	 */
	public static boolean replay(ClickPlanRoute route, ClickPlan plan, class_3222 player) {
		Objects.requireNonNull(route, "route");
		Objects.requireNonNull(plan, "plan");
		Objects.requireNonNull(player, "player");
		// Every replay uses plan id 0, so test replays are never told apart by id; only the done
		// flag of the replay result is returned.
		return ServerReplay.replay(RouteRegistry.packets(route),
				RoutePackets.raw(plan, TEST_PLAN_ID), player).done();
	}
}
