package us.ixdador.stope.api.entity;

import java.util.Objects;

import net.minecraft.class_1297;

import org.jetbrains.annotations.ApiStatus;

/// Scoreboard tags on an entity.
@ApiStatus.Experimental
public final class ScoreboardTags {
	private ScoreboardTags() {
	}

	/// Adds [tag] to [entity]'s scoreboard tags. Returns whether it was added.
	public static boolean add(class_1297 entity, String tag) {
		Objects.requireNonNull(entity, "entity");
		Objects.requireNonNull(tag, "tag");
		// The boolean from method_5780 is returned unchanged. False means the tag was not added.
		return entity.method_5780(tag);
	}

	/// Whether [entity] has [tag] among its scoreboard tags.
	public static boolean has(class_1297 entity, String tag) {
		Objects.requireNonNull(entity, "entity");
		Objects.requireNonNull(tag, "tag");
		// This only reads the tag collection from method_5752 and never changes it.
		return entity.method_5752().contains(tag);
	}
}
