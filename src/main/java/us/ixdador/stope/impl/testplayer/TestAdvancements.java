/*
 * Every advancement lookup goes through one helper that throws when the server has no advancement
 * with that id, so no query here ever returns a null advancement. info folds the advancement's
 * parent, display and reward data into a private record whose nullable fields are turned into
 * Optionals on the AdvancementInfo side. isDone asks the player's progress for the same loaded
 * advancement. give inserts the stack, pushes the inventory changes and then checks what was left
 * over.
 */
package us.ixdador.stope.impl.testplayer;

import com.google.gson.JsonElement;

import java.util.Optional;

import net.minecraft.class_161;
import net.minecraft.class_1799;
import net.minecraft.class_185;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4512;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.gametest.AdvancementInfo;

/**
 * Queries the server's loaded advancements for their properties and a player's completion of
 * them, and gives items to test players.
 */
public final class TestAdvancements {
	private TestAdvancements() {
	}

	public static AdvancementInfo info(final MinecraftServer server, final class_2960 id) {
		final class_161 advancement = loaded(server, id);
		final class_185 display = advancement.method_686();
		final class_161 parent = advancement.method_687();

		// A root advancement has no parent, so parentId stays null; with no display the background
		// is null as well, and hasDisplay records which case held.
		return new Info(parent == null ? null : parent.method_688(),
			display != null,
			display == null ? null : display.method_812(),
			givesReward(advancement));
	}

	public static boolean isDone(final class_3222 player, final class_2960 id) {
		return player.method_14236().method_12882(loaded(player.field_13995, id)).method_740();
	}

	private static class_161 loaded(final MinecraftServer server, final class_2960 id) {
		final class_161 advancement = server.method_3851().method_12896(id);
		// An unknown id throws with the id in the message rather than returning null, so both info
		// and isDone stop at the first missing advancement.
		if (advancement == null)
			throw new class_4512("advancement " + id + " did not load");
		return advancement;
	}

	/**
	 * Keeps the ids nullable internally; parent and background wrap them in Optional, while
	 * hasDisplay and givesReward are served by the record's own accessors.
	 */
	private record Info(@Nullable class_2960 parentId, boolean hasDisplay,
			@Nullable class_2960 backgroundTexture, boolean givesReward) implements AdvancementInfo {
		@Override
		public Optional<class_2960> parent() {
			return Optional.ofNullable(parentId);
		}

		@Override
		public Optional<class_2960> background() {
			return Optional.ofNullable(backgroundTexture);
		}
	}

	private static boolean givesReward(final class_161 advancement) {
		final JsonElement json = advancement.method_691().method_747();
		// A JSON null and an empty object both count as no reward; an object with any field at
		// all, such as {"experience":10}, counts as one.
		return !json.isJsonNull() && json.getAsJsonObject().size() > 0;
	}

	/**
	 * Gives the stack to the player's inventory and broadcasts the inventory menu's changes.
	 *
	 * @return true when the stack went in entirely
	 */
	public static boolean give(final class_3222 player, final class_1799 stack) {
		player.method_31548().method_7394(stack);
		// The insert changes the stack it is given, so the emptiness check after it shows whether
		// anything was left over.
		player.field_7498.method_7623();
		return stack.method_7960();
	}
}
