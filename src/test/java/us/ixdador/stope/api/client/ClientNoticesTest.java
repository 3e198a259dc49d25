/*
 * Checks that ClientNotices chat and action-bar messages are dropped while no player is present
 * and reach the chat list and the overlay once one exists. uiSound plays in both cases, with the
 * pitch it is given.
 */
package us.ixdador.stope.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

import org.junit.jupiter.api.Test;

class ClientNoticesTest {
    @Test
    void noticesReachTheClientAndChatAndActionBarNeedAPlayer() {
        Host host = Host.get();
        class_310 client = host.client;
        class_3414 sound = class_3414.method_47908(new class_2960("stopetest", "notices_ding"));
        // leave drops the player first, so the first three notices run with nobody present.
        host.leave();
        List<class_2561> chat = client.field_1705.method_1743().received;
        // The chat size and overlay are recorded here to show that the player-less calls change
        // neither.
        int chatLines = chat.size();
        class_2561 overlay = client.field_1705.overlay;
        ClientNotices.chat(class_2561.method_43470("notices: nobody there"));
        ClientNotices.actionBar(class_2561.method_43470("notices: nobody there"));
        ClientNotices.uiSound(sound, 1.5F);
        assertEquals(chatLines, chat.size());
        assertSame(overlay, client.field_1705.overlay);

        host.player();
        class_2561 line = class_2561.method_43470("notices: hello");
        ClientNotices.chat(line);
        ClientNotices.actionBar(line);
        ClientNotices.uiSound(sound, 0.5F);

        assertSame(line, chat.get(chat.size() - 1));
        assertSame(line, client.field_1705.overlay);
        List<class_1113> played = client.method_1483().played;
        // The last two played sounds are the one from before the player existed, at pitch 1.5, and
        // the one after, at 0.5, so uiSound does not need a player.
        class_1109 first = (class_1109) played.get(played.size() - 2);
        class_1109 second = (class_1109) played.get(played.size() - 1);
        assertEquals(List.of(sound, 1.5F, sound, 0.5F), List.of(first.event, first.pitch, second.event, second.pitch));
    }
}
