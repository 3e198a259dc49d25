package us.ixdador.stope.api.client.screen;

import java.util.Objects;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.client.ContainerScreenEvents;
import us.ixdador.stope.impl.client.TextInput;
import us.ixdador.stope.impl.client.mixin.AbstractContainerScreenAccessor;

/**
 * Read-only view of an open container screen.
 *
 * <p>Don't cache these values; the screen's position can change while it is open.
 */
@ApiStatus.Experimental
public final class ContainerScreens {
    /**
     * Only static lookups; there are no instances.
     */
    private ContainerScreens() {}

    private static AbstractContainerScreenAccessor accessor(class_465<?> screen) {
        // The null check comes before the cast, so a null screen fails naming "screen". A non-null
        // screen must also implement the accessor, or the cast throws.
        return (AbstractContainerScreenAccessor) Objects.requireNonNull(screen, "screen");
    }

    /** The x coordinate of the container panel's left edge, in scaled GUI pixels. */
    public static int left(class_465<?> screen) {
        return accessor(screen).stope$leftPos();
    }

    /** The y coordinate of the container panel's top edge, in scaled GUI pixels. */
    public static int top(class_465<?> screen) {
        return accessor(screen).stope$topPos();
    }

    /** The width of the container panel, in scaled GUI pixels. */
    public static int imageWidth(class_465<?> screen) {
        return accessor(screen).stope$imageWidth();
    }

    /** The height of the container panel, in scaled GUI pixels. */
    public static int imageHeight(class_465<?> screen) {
        return accessor(screen).stope$imageHeight();
    }

    /** The slot under the mouse cursor, or {@code null} if the cursor is over no slot. */
    @Nullable
    public static class_1735 hoveredSlot(class_465<?> screen) {
        return accessor(screen).stope$hoveredSlot();
    }

    /** The slot under the given point, picked the way the screen itself picks one. */
    @Nullable
    public static class_1735 slotAt(class_465<?> screen, double mouseX, double mouseY) {
        // Uses the screen's own slot lookup, so the slot picked matches the slot a click at that
        // point would hit.
        return accessor(screen).stope$findSlot(mouseX, mouseY);
    }

    /** Whether the key currently being dispatched is a key-repeat rather than a fresh press. */
    public static boolean isKeyRepeat() {
        // Not tied to a screen. The answer only means something while a key event is being
        // dispatched.
        return ContainerScreenEvents.isKeyRepeat();
    }

    /** Whether the screen has a text input the player is typing into. */
    public static boolean isTyping(class_465<?> screen) {
        // Checked here because TextInput gets the screen directly, not through accessor.
        return TextInput.isTyping(Objects.requireNonNull(screen, "screen"));
    }
}
