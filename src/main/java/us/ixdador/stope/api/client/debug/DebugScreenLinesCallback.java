package us.ixdador.stope.api.client.debug;

import java.util.List;

import net.minecraft.class_2338;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.ClientDebugEvents;

/**
 * Adds lines to the right column of the F3 debug screen.
 *
 * <pre>{@code
 * DebugScreenLinesCallback.EVENT.register((lines, hitPos) -> {
 *     lines.add("Jammed: " + jammed.size());
 * });
 * }</pre>
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface DebugScreenLinesCallback {
	/**
	 * Same event object as ClientDebugEvents.rightLinesListeners, so listeners added through
	 * either name form one set.
	 */
	Event<DebugScreenLinesCallback> EVENT =
			ClientDebugEvents.rightLinesListeners;

	/**
	 * @param lines   mutable list to append lines to
	 * @param hitPos  block under the crosshair, or {@code null} when not
	 *                looking at a block
	 */
	void appendRightLines(List<String> lines, @Nullable class_2338 hitPos);
}
