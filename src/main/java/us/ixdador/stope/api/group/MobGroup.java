package us.ixdador.stope.api.group;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * A live group of mobs per a {@link GroupDefinition}. Check
 * {@link #isDissolved()} before relying on an older reference.
 */
@ApiStatus.Experimental
public interface MobGroup {
	GroupDefinition definition();

	class_1299<?> type();

	int size();

	/**
	 * An older reference may belong to a dissolved group, so check isDissolved before reading
	 * members through it.
	 */
	class_1308 member(int index);

	/** The leader, or {@code null} if there is none. */
	@Nullable
	class_1308 leader();

	/** Centre x of the group. */
	double centerX();

	/** Centre y of the group. */
	double centerY();

	/** Centre z of the group. */
	double centerZ();

	/** Members lost within the last {@code ticks} ticks. */
	int lossesWithin(int ticks);

	/** The last known killer of a member, or {@code null}. */
	@Nullable
	class_1297 lastKiller();

	/**
	 * Callers holding a group across ticks should check this before using its members, leader or
	 * centre.
	 */
	boolean isDissolved();
}
