package us.ixdador.stope.impl.testplayer;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1934;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.minecraft.class_4517;
import net.minecraft.class_4518;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.mixin.GameTestHelperAccessor;
import us.ixdador.stope.impl.platform.ServerHooks;

/**
 * Joins server players into a running game test.
 *
 * <p>The joined player is placed into the server's player list, but its connection is an
 * {@link EmbeddedChannel}, so nothing is sent to anyone. Two kinds of player can join:
 *
 * <ul>
 *   <li><b>Survival</b> - a player with a given name or profile, switched to survival mode.</li>
 *   <li><b>Mock</b> - a player that always reports itself as creative and never as a
 *       spectator.</li>
 * </ul>
 *
 * Every join registers a test listener, so each player leaves when its test ends.
 */
public final class TestPlayerJoins {
	/**
	 * All mock players share this name; randomProfile gives each its own UUID.
	 */
	private static final String MOCK_NAME = "test-mock-player";

	/**
	 * Embedded channels of the joined players, keyed by UUID, so {@link #leave} can close the
	 * connection.
	 */
	private static final Map<UUID, EmbeddedChannel> channels = new HashMap<>();

	static {
		// Close whatever is left when the server stops, so nothing carries over to the next one
		ServerHooks.serverStoppedListeners.register(server -> {
			channels.values().forEach(EmbeddedChannel::close);
			channels.clear();
		});
	}

	private TestPlayerJoins() {
	}

	/**
	 * Each call makes a fresh random UUID, so joining the same name twice gives two distinct
	 * players.
	 */
	public static class_3222 joinSurvival(final class_4516 helper, final String name) {
		return joinSurvival(helper, randomProfile(name));
	}

	public static class_3222 joinSurvival(final class_4516 helper, final GameProfile profile) {
		final class_3218 level = helper.method_35943();
		final var player = joinUntilTestEnds(helper, new class_3222(level.method_8503(), level, profile));
		player.method_7336(class_1934.field_9215);
		return player;
	}

	public static class_3222 joinMock(final class_4516 helper) {
		final class_3218 level = helper.method_35943();
		// These two overrides are what make the mock report creative and never spectator; its
		// actual game mode is left as it is.
		final class_3222 player = new class_3222(level.method_8503(), level, randomProfile(MOCK_NAME)) {
			@Override
			public boolean method_7325() {
				return false;
			}

			@Override
			public boolean method_7337() {
				return true;
			}
		};

		return joinUntilTestEnds(helper, player);
	}

	/**
	 * Removes a joined player from its server and closes its connection. Idempotent, and the end
	 * of test listener does exactly this for each join, so tests need not call it themselves.
	 */
	public static void leave(class_3222 player) {
		var players = player.field_13995.method_3760();
		// Removes only the exact instance listed under this UUID, so a repeat call, or another
		// player with the same UUID, is left alone.
		if (players.method_14602(player.method_5667()) == player)
			players.method_14611(player);

		// Taking the channel out of the map makes a repeat call close nothing.
		var channel = channels.remove(player.method_5667());
		if (channel != null)
			channel.close();
	}

	/** The {@link EmbeddedChannel} backing the joined player's connection. */
	@Nullable
	public static EmbeddedChannel channelOf(class_3222 player) {
		// Null once the player has left, or when it was not joined here.
		return channels.get(player.method_5667());
	}

	private static GameProfile randomProfile(String name) {
		return new GameProfile(UUID.randomUUID(), name);
	}

	private static class_3222 joinUntilTestEnds(class_4516 helper, class_3222 player) {
		// The helper does not expose its test, so reach it through the accessor. A listener added
		// to a test that has already ended would never run and the player would stay behind.
		var test = ((GameTestHelperAccessor)helper).stope$testInfo();
		if (test.method_22180())
			throw new IllegalStateException("test " + test.method_22169() + " has ended; join players while it runs");

		// The listener is added before placing, so a player whose placement fails part way is
		// still removed. That is harmless because leave is idempotent.
		test.method_22167(new LeaveWhenTestEnds(player));
		return place(player);
	}

	/** Removes the player when the test that joined it ends. */
	private record LeaveWhenTestEnds(class_3222 player) implements class_4518 {
		/**
		 * The first callback does nothing. The other two both remove the player, and running both
		 * is harmless since leave is idempotent.
		 */
		@Override public void method_22188(class_4517 info) {}
		@Override public void method_33317(class_4517 info) { leave(player); }
		@Override public void method_22190(class_4517 info) { leave(player); }
	}

	private static class_3222 place(class_3222 player) {
		var connection = new class_2535(class_2598.field_11941);
		// The channel is recorded before the player list sees the connection, so channelOf already
		// answers during the join.
		channels.put(player.method_5667(), new EmbeddedChannel(connection));

		// Registers the player with the player list through the embedded connection
		player.field_13995.method_3760().method_14570(connection, player);
		return player;
	}
}
