/*
 * Checks that the client join, tick and disconnect events reach every listener even when an
 * earlier one throws. It also checks that joining closes an open screen, so ticks after a join see
 * no screen.
 */
package us.ixdador.stope.api.client.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

class ClientEventsTest {
    @Test
    void joinClosesTheScreenAndJoinTicksAndDisconnectReachTheListenersPastAFailingOne() {
        Host host = Host.get();
        host.leave();
        List<String> seen = new ArrayList<>();
        ClientJoinCallback.EVENT.register(() -> {
            throw new IllegalStateException("broken join listener");
        });
        ClientJoinCallback.EVENT.register(() -> seen.add("join"));
        ClientTickCallback.EVENT.register(() -> {
            throw new IllegalStateException("broken tick listener");
        });
        ClientTickCallback.EVENT.register(() -> seen.add(host.client.field_1755 == null ? "tick" : "tick in a screen"));
        ClientDisconnectCallback.EVENT.register(() -> {
            throw new IllegalStateException("broken disconnect listener");
        });
        ClientDisconnectCallback.EVENT.register(() -> seen.add("disconnect"));

        // A screen is open before the join; the "tick" entries rather than "tick in a screen" show
        // that the join closed it.
        host.client.method_1507(new class_442());
        host.join();
        host.clientTick(2);
        host.leave();

        // Each broken listener was registered first, and the later listeners still ran, once per
        // join, once per tick and once per disconnect.
        assertEquals(List.of("join", "tick", "tick", "disconnect"), seen);
    }
}
