package us.ixdador.stope.api.client;

import java.util.Objects;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3414;

import org.jetbrains.annotations.ApiStatus;

/**
 * Feedback for client-side code: a chat line, the action-bar message over the hotbar, or a UI sound.
 *
 * <p>The chat and action-bar calls do nothing while no player is in a world.
 */
@ApiStatus.Experimental
public final class ClientNotices {

    private ClientNotices() {}

    /** Adds a line to the chat HUD. */
    public static void chat(class_2561 line) {
        // Null is rejected even when no player is present and the line would be dropped.
        Objects.requireNonNull(line, "line");
        var minecraft = class_310.method_1551();
        // field_1724 is null while no player is in a world; the line is then dropped, not kept for
        // later.
        if (minecraft.field_1724 != null) {
            minecraft.field_1705.method_1743().method_1812(line);
        }
    }

    /**
     * Shows a line over the hotbar. Use {@link #chat(class_2561)} for anything that should stay visible longer.
     */
    public static void actionBar(class_2561 line) {
        Objects.requireNonNull(line, "line");
        var minecraft = class_310.method_1551();
        if (minecraft.field_1724 != null) {
            minecraft.field_1705.method_1758(line, false);
        }
    }

    /**
     * Plays a UI sound for the local player.
     *
     * @param pitch 1.0 for the sound's normal pitch
     */
    public static void uiSound(class_3414 sound, float pitch) {
        Objects.requireNonNull(sound, "sound");
        // Unlike chat and actionBar, this does not check for a player first.
        var minecraft = class_310.method_1551();
        minecraft.method_1483().method_4873(class_1109.method_4758(sound, pitch));
    }
}
