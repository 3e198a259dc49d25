package us.ixdador.stope.api.gametest;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4516;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.testplayer.TestAdvancements;

/**
 * In-game-test helpers for advancements. Two groups:
 * <ul>
 *   <li><b>Inspection</b>: {@link #info} parses the loaded definition (parent, display,
 *       reward); {@link #assertShownWithoutReward} asserts on it.</li>
 *   <li><b>Progress</b>: {@link #isDone} reads a player's completion, and
 *       {@link #pickUp} hands a stack to a player.</li>
 * </ul>
 */
@ApiStatus.Experimental
public final class GameTestAdvancements {
	private GameTestAdvancements() {}

	/**
	 * The loaded advancement's parsed definition, looked up on the test's server.
	 */
	public static AdvancementInfo info(class_4516 helper, class_2960 id) {
		// Both arguments are checked here so a null fails under its own name before the lookup on
		// the test's server.
		Objects.requireNonNull(helper, "helper");
		Objects.requireNonNull(id, "id");
		return TestAdvancements.info(helper.method_35943().method_8503(), id);
	}

	/**
	 * Asserts that {@code id} has a display and grants no reward.
	 */
	public static void assertShownWithoutReward(class_4516 helper, class_2960 id) {
		AdvancementInfo info = info(helper, id);
		// Both checks read the same parsed definition; each message names the condition that fails
		// its assertion.
		helper.method_46226(info.hasDisplay(), id + " has no display");
		helper.method_49994(info.givesReward(), id + " gives a reward");
	}

	/**
	 * Whether {@code player} has fully completed the loaded advancement {@code id}.
	 */
	public static boolean isDone(class_3222 player, class_2960 id) {
		Objects.requireNonNull(player, "player");
		Objects.requireNonNull(id, "id");
		return TestAdvancements.isDone(player, id);
	}

	/**
	 * Gives {@code stack} to {@code player} as a pick-up.
	 *
	 * @return whether the stack was given
	 */
	public static boolean pickUp(class_3222 player, class_1799 stack) {
		// A false result from the give call is passed through as is; it is not turned into an
		// exception.
		Objects.requireNonNull(player, "player");
		Objects.requireNonNull(stack, "stack");
		return TestAdvancements.give(player, stack);
	}
}
