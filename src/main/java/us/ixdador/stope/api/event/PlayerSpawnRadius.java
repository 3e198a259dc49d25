package us.ixdador.stope.api.event;

import java.util.Objects;
import java.util.OptionalInt;

import net.minecraft.class_3218;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.SpawnPoints;

/// The radius used when searching for a player spawn point.
@ApiStatus.Experimental
public final class PlayerSpawnRadius {
	private PlayerSpawnRadius() {
	}

	/// The player spawn search radius for [level]; empty when there is none.
	public static OptionalInt of(class_3218 level) {
		// A null level fails here. An empty OptionalInt means no radius applies; it is not a zero
		// radius.
		return SpawnPoints.searchRadius(Objects.requireNonNull(level, "level"));
	}
}
