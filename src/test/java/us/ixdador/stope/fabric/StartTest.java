/*
 * Starts the Fabric launcher in a child JVM that shares this test's class path, and checks its
 * merged output. The stope mod must be found and initialized, the server must start before a
 * player joins and stop at the end, and the client steps must appear in their set order.
 */
package us.ixdador.stope.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class StartTest {
    /** The start command's launcher, run in a JVM of its own as the README runs it. */
    @Test
    void launcherStartsStopeAndRunsTheServerToItsStop() throws IOException, InterruptedException {
        Process process = new ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.launch.Launcher")
                .redirectErrorStream(true)
                .start();
        // Reading to the end first drains the merged pipe, so the child never stalls on a full
        // buffer before waitFor is reached.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));

        assertEquals(0, process.exitValue(), output);
        assertTrue(output.contains("found mod stope 1.0.0"), output);
        assertTrue(output.contains("Stope initialized on fabric"), output);
        assertTrue(output.indexOf("server started") < output.indexOf("player joined"), output);
        assertTrue(output.contains("server stopped"), output);
        int last = -1;
        for (String step : List.of("client entrypoints", "client resources reloaded", "player joined",
                "client ticked 5 times", "player left")) {
            // Each search starts just past the previous match, so a step printed out of order
            // yields -1 and fails here.
            assertTrue(output.indexOf(step, last + 1) > last, step + " in order in\n" + output);
            last = output.indexOf(step, last + 1);
        }
    }
}
