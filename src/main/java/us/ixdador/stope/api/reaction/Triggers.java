package us.ixdador.stope.api.reaction;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.StopeIds;
import us.ixdador.stope.impl.reaction.ReactionEngine;
import us.ixdador.stope.impl.reaction.Registry;

/**
 * The triggers a group member fires into the reaction engine.
 *
 * <p>Each trigger takes the member that did the firing and an optional entity that is passed on to
 * the reaction as its source.
 */
@ApiStatus.Experimental
public final class Triggers {

	private Triggers() {
	}

	/**
	 * Built-in trigger ids made with StopeIds.id; bindings reference triggers by these ids.
	 */
	public static final class_2960 MEMBER_HURT = StopeIds.id("member_hurt");

	public static final class_2960 MEMBER_KILLED = StopeIds.id("member_killed");

	public static final class_2960 TARGET_ACQUIRED = StopeIds.id("target_acquired");

	public static final class_2960 THREAT_SEEN = StopeIds.id("threat_seen");

	public static final class_2960 LOSSES = StopeIds.id("losses");

	/**
	 * Registers a trigger with no dispatch behavior of its own, so bindings may reference it and
	 * {@link #fire} can dispatch onto it.
	 */
	public static void register(class_2960 id) {
		// Registered with an empty set, so it can be bound and fired but adds no dispatch of its
		// own.
		Registry.registerTrigger(id, Set.of());
	}

	/** Fires {@code trigger} for {@code member}, with an optional source entity. */
	public static void fire(class_2960 trigger, class_1308 member, @Nullable class_1297 source) {
		// The source may be null and is passed on unchanged to become the reaction's source.
		ReactionEngine.fireCustom(trigger, member, source);
	}
}
