package us.ixdador.stope.api.gametest;

import java.util.Optional;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/**
 * Parsed metadata for one loaded advancement's definition.
 * <p>
 * Used with {@link GameTestAdvancements} to inspect how an
 * advancement is built (parent,
 * display, reward). Obtained via
 * {@link GameTestAdvancements#info}.
 * <p>
 * <b>Not implementable by mods.</b>
 */
@ApiStatus.Experimental
@ApiStatus.NonExtendable
public interface AdvancementInfo {
	/** The parent advancement id, or empty if this is a root of its
	 * tree. */
	Optional<class_2960> parent();

	/** Whether the advancement carries a {@code display} block. */
	boolean hasDisplay();

	/** The background texture id, or empty when none is set. */
	Optional<class_2960> background();

	/** Whether completing it grants a reward. */
	boolean givesReward();
}
