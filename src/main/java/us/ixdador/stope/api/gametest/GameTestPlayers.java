package us.ixdador.stope.api.gametest;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_4516;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.testplayer.TestPlayerJoins;

/**
 * Player creation for in-game tests: {@link #join} creates survival server
 * players, {@link #joinMock} a mock one, and {@link #leave} removes a joined
 * player again.
 */
@ApiStatus.Experimental
public final class GameTestPlayers {
	private GameTestPlayers() {}

	/**
	 * Joins a survival player with the given name into the test.
	 *
	 * @param name the player's name
	 */
	public static class_3222 join(class_4516 helper, String name) {
		Objects.requireNonNull(helper, "helper");
		Objects.requireNonNull(name, "name");
		return TestPlayerJoins.joinSurvival(helper, name);
	}

	/**
	 * As {@link #join(class_4516, String)}, then moved to the centre of the
	 * given structure-relative position.
	 */
	public static class_3222 join(class_4516 helper, String name, class_2338 pos) {
		// pos is checked before joining so that a null position never leaves a joined player
		// behind.
		Objects.requireNonNull(pos, "pos");
		class_3222 player = join(helper, name);
		// The relative position is resolved through the helper first.
		class_2338 at = helper.method_36052(pos);
		// Adding 0.5 to x and z centres the player on the block, for example block x 10 becomes
		// 10.5; y stays at the block's bottom.
		player.method_5859(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5);
		return player;
	}

	/**
	 * Joins a mock server player into the test.
	 */
	public static class_3222 joinMock(class_4516 helper) {
		return TestPlayerJoins
				.joinMock(Objects.requireNonNull(helper, "helper"));
	}

	/** The helper's mock player. */
	public static class_1657 mock(class_4516 helper) {
		return Objects.requireNonNull(helper, "helper").method_36021();
	}

	/**
	 * Removes a test player.
	 */
	public static void leave(class_3222 player) {
		TestPlayerJoins.leave(Objects.requireNonNull(player, "player"));
	}
}
