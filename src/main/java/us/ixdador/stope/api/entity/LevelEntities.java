package us.ixdador.stope.api.entity;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/// Per-tick queries over a level's entities.
@ApiStatus.Experimental
public final class LevelEntities {
	private LevelEntities() {
	}

	/// Whether entities in [level] tick at all: true while players are present or chunks
	/// are force-loaded.
	public static boolean entitiesTick(class_3218 level) {
		Objects.requireNonNull(level, "level");
		// The player list is checked first. Platform.hasForcedChunks is only consulted for a level
		// with no players.
		return !level.method_18456().isEmpty() || Platform.hasForcedChunks(level);
	}

	/// Runs [action] on every entity of [type] in [level] whose position is entity-ticking.
	public static <T> void forEachTicking(class_3218 level, Class<T> type, Consumer<? super T> action) {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(type, "type");
		Objects.requireNonNull(action, "action");
		for (class_1297 entity : level.method_27909()) {
			// Both tests must pass: the type check first, then method_37118 on the entity's block
			// position.
			if (type.isInstance(entity) && level.method_37118(entity.method_24515())) {
				// This cast cannot fail, because isInstance passed just above.
				action.accept(type.cast(entity));
			}
		}
	}
}
