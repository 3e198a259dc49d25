package us.ixdador.stope.api.entity;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6067;

import org.jetbrains.annotations.ApiStatus;

/// Spawning items into the world - from an entity, a mob's inventory, a position or a container.
@ApiStatus.Experimental
public final class ItemDrops {
	private ItemDrops() {
	}

	/// Spawns [stack] at the entity's own position.
	/// Empty when no item entity was spawned.
	public static Optional<class_1542> dropAt(class_1297 entity, class_1799 stack) {
		Objects.requireNonNull(entity, "entity");
		Objects.requireNonNull(stack, "stack");
		// A null result from method_5775 becomes an empty Optional rather than an exception.
		return Optional.ofNullable(entity.method_5775(stack));
	}

	/// Drops every stack in `mob`'s inventory that `matches` the predicate, removing it from
	/// the inventory. Does nothing on the client or for mobs without an inventory.
	public static void dropFromInventory(class_1308 mob, Predicate<class_1799> matches) {
		Objects.requireNonNull(mob, "mob");
		Objects.requireNonNull(matches, "matches");
		// Client-side levels and mobs that are not a class_6067 return before the inventory is
		// touched.
		if (mob.method_37908().method_8608() || !(mob instanceof class_6067 carrier)) {
			return;
		}
		class_1277 inventory = carrier.method_35199();
		// Each slot is visited once, by index. Empty stacks and stacks the predicate rejects stay
		// where they are.
		for (int i = 0; i < inventory.method_5439(); i++) {
			class_1799 stack = inventory.method_5438(i);
			if (stack.method_7960() || !matches.test(stack)) {
				continue;
			}
			// method_5441 takes the stack out of slot i before it is spawned, so a dropped stack
			// is not left in the inventory.
			mob.method_5775(inventory.method_5441(i));
		}
	}

	/// Drops [stack] at [pos], the way a broken block pops its drops.
	public static void dropAt(class_3218 level, class_2338 pos, class_1799 stack) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(pos, "pos");
		// A null stack fails here, before method_9577 is reached.
		class_2248.method_9577(level, pos, Objects.requireNonNull(stack, "stack"));
	}

	/// Drops every item still in [container] at [pos]. Does nothing on the client.
	public static void dropContents(class_1937 level, class_2338 pos, class_1263 container) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(pos, "pos");
		Objects.requireNonNull(container, "container");
		// Client-side levels return before anything is spawned.
		if (level.method_8608()) {
			return;
		}
		class_1264.method_5451(level, pos, container);
	}

	/// Awards [amount] experience at [pos]. Does nothing for a zero or negative [amount].
	public static void awardExperience(class_3218 level, class_243 pos, int amount) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(pos, "pos");
		// method_31493 is only reached with a positive amount. Zero and negative values do
		// nothing.
		if (amount > 0) {
			class_1303.method_31493(level, pos, amount);
		}
	}

	/// Puts [stack] into [player]'s inventory, dropping whatever doesn't fit.
	/// Does nothing on the client.
	public static void giveOrDrop(class_1657 player, class_1799 stack) {
		Objects.requireNonNull(player, "player");
		Objects.requireNonNull(stack, "stack");
		if (player.method_37908().method_8608()) {
			return;
		}
		// From here on the method works on `given`, never on `stack` directly.
		class_1799 given = stack.method_51164();
		// class_3222 players take the method_7398 path and return. The leftover-drop branch below
		// only runs for other players.
		if (player instanceof class_3222) {
			player.method_31548().method_7398(given);
			return;
		}
		player.method_31548().method_7394(given);
		// method_7394 leaves in `given` whatever did not fit. When that is empty, nothing is
		// dropped.
		if (given.method_7960()) {
			return;
		}
		class_1542 dropped = player.method_7329(given, false, false);
		// method_7329 can return null. Only a non-null entity is added to the level.
		if (dropped != null) {
			player.method_37908().method_8649(dropped);
		}
	}
}
