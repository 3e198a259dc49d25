package us.ixdador.stope.api.group;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.group.GroupManager;

/**
 * Mob groups: {@link #define} installs {@link GroupDefinition}s,
 * {@link #groupOf} finds a mob's group, and {@link #anyInLineOfFire} checks
 * for group mates on a shot line.
 */
@ApiStatus.Experimental
public final class MobGroups {
	private MobGroups() {}

	/**
	 * Installs the definitions of {@code owner}.
	 */
	public static void define(class_2960 owner, Collection<GroupDefinition> definitions) {
		// The arguments pass straight to the group manager without null checks here, unlike the
		// gametest helpers.
		GroupManager.define(owner, definitions);
	}

	/**
	 * Callers must handle null, since a mob need not belong to any group.
	 */
	@Nullable
	public static MobGroup groupOf(class_1308 mob) {
		return GroupManager.groupOf(mob);
	}

	/**
	 * Whether a group mate of {@code shooter} stands on the shot line to
	 * {@code target} within {@code width} blocks of it.
	 */
	public static boolean anyInLineOfFire(class_1308 shooter, class_1297 target, double width) {
		// width is in blocks and is not validated here; it goes straight to the group manager.
		return GroupManager.anyInLineOfFire(shooter, target, width);
	}
}
