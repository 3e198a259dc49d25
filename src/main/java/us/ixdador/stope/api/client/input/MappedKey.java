package us.ixdador.stope.api.client.input;

import net.minecraft.class_2561;

import org.jetbrains.annotations.ApiStatus;

/**
 * A key mapping registered through {@link KeyMappings}.
 */
@ApiStatus.Experimental
public interface MappedKey {
	/** Consumes one pending click; {@code true} if there was one. */
	boolean consumeClick();

	/** Held now. */
	boolean isHeld();

	/** Whether the given keyboard key is bound to this mapping. */
	boolean matchesKey(int scanCode, int keyCode);

	/** Whether the mouse button {@code code} is bound to this mapping. */
	boolean matchesMouse(int code);

	/** Current binding label. */
	class_2561 displayName();
}
