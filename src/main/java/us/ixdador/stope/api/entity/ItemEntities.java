package us.ixdador.stope.api.entity;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1542;

import org.jetbrains.annotations.ApiStatus;

/// Queries on item entities.
@ApiStatus.Experimental
public final class ItemEntities {
	private ItemEntities() {
	}

	/// The entity that threw or dropped [item]; empty when there is none.
	public static Optional<class_1297> thrower(class_1542 item) {
		// A null item fails here. A null method_24921 result becomes an empty Optional.
		return Optional.ofNullable(Objects.requireNonNull(item, "item").method_24921());
	}
}
