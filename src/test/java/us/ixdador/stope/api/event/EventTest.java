/*
 * Checks Event.create: listeners run in registration order, through an invoker that the creator
 * builds from them. On a built-in event, a listener that throws is skipped and the rest still run.
 */
package us.ixdador.stope.api.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;

import org.junit.jupiter.api.Test;

class EventTest {
    interface Shout {
        void shout(String word);
    }

    @Test
    void customEventRunsItsListenersInOrderThroughTheCreatorsInvoker() {
        ModEvent<Shout> event = Event.create(Shout.class, listeners -> word -> {
            for (Shout listener : listeners) {
                listener.shout(word);
            }
        });
        List<String> heard = new ArrayList<>();
        // Calling the invoker with no listeners does nothing, so before is never heard.
        event.invoker().shout("before");
        event.register(word -> heard.add("first " + word));
        event.register(word -> heard.add("second " + word));
        event.invoker().shout("hi");
        assertEquals(List.of("first hi", "second hi"), heard);
    }

    @Test
    void aThrowingListenerIsSkippedAndTheRestStillRun() {
        List<String> heard = new ArrayList<>();
        ServerStartedCallback.EVENT.register(started -> heard.add("before"));
        ServerStartedCallback.EVENT.register(started -> {
            throw new IllegalStateException("broken listener");
        });
        ServerStartedCallback.EVENT.register(started -> heard.add("after"));
        Host host = Host.get();
        // Restarting the server fires ServerStartedCallback once. The throwing listener between
        // the other two is skipped, and both of the others still run.
        host.stopServer();
        host.startServer();
        assertEquals(List.of("before", "after"), heard);
    }
}
