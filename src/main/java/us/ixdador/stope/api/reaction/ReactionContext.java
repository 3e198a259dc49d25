package us.ixdador.stope.api.reaction;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.group.MobGroup;

/**
 * What a {@link Reaction} runs against: the group, the members it drives, and the world.
 */
@ApiStatus.Experimental
public interface ReactionContext {

	/** The group being driven. */
	MobGroup group();

	/** The member that fired the reaction, if any. */
	@Nullable class_1308 firer();

	/** The entity the reaction reacts to, if any. */
	@Nullable class_1297 source();

	/** The members the reaction drives. */
	List<class_1308> members();

	/** Ticks elapsed since the reaction started. */
	int age();

	/** The level the members are in. */
	class_3218 level();

	/** A random source. */
	class_5819 random();
}
