/*
 * Checks shot scripts end to end by running each one in a child JVM. The child's main registers
 * three test steps and then starts the Launcher. run writes the script, passes it in through
 * system properties, streams the output and waits for the exit code, which the tests check along
 * with the written image. The steps check that a step returning false runs again on the next tick,
 * and that a colormap made before launch sees reloaded resources. The last test checks the naming
 * rules for steps in this JVM.
 */
package us.ixdador.stope.api.client.shots;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.ixdador.stope.api.client.render.Colormap;

class ShotScriptsTest {
    /** The start command with a calling mod that adds a step first, in a JVM of its own. */
    public static void main(String[] args) {
        List<Integer> ticks = new ArrayList<>();
        // Returns false at tick 0 and true at tick 1, so it runs twice and records 0 then 1.
        ShotSteps.register("stopetest_shots_twice", (client, arguments, tick) -> {
            ticks.add(tick);
            return tick == 1;
        });
        // Fails unless the step before it ran exactly at ticks 0 and 1, which shows steps run in
        // order and a false result repeats the step.
        ShotSteps.register("stopetest_shots_ticks", (client, arguments, tick) -> {
            if (!ticks.equals(List.of(0, 1))) {
                throw new IllegalStateException("the step before ran at ticks " + ticks);
            }
            return true;
        });
        // Made before launch with only a fallback. The step fails unless a reload has made the
        // first color 0x112233.
        Colormap moss = Colormap.of(new class_2960("stopetest", "colormap/render_moss"), 0x8B5E3C);
        ShotSteps.register("stopetest_shots_colormap", (client, arguments, tick) -> {
            if (moss.color(0, 0) != 0x112233) {
                throw new IllegalStateException("the colormap gives " + Integer.toHexString(moss.color(0, 0)));
            }
            return true;
        });
        Launcher.main(args);
    }

    private static Process run(Path dir, String... script) throws IOException, InterruptedException {
        Path file = dir.resolve("script.txt");
        Files.write(file, List.of(script));
        // Reuses this JVM's java binary and class path with this class as main. The script, the
        // shot folder and a 64 by 32 shot size go in as system properties.
        Process process = new ProcessBuilder(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dstope.shots=" + file, "-Dstope.shots.dir=" + dir.resolve("shots"), "-Dstope.shots.size=64x32",
                "-cp", System.getProperty("java.class.path"), ShotScriptsTest.class.getName())
                .redirectErrorStream(true)
                .start();
        // Copies the child's merged output until the stream closes, then allows 60 seconds for the
        // exit.
        process.getInputStream().transferTo(System.out);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return process;
    }

    @Test
    void aScriptRunsItsStepsWithTheClientResourcesAfterTheTitleScreenWritesItsShotAndQuits(@TempDir Path dir)
            throws IOException, InterruptedException {
        // The first line is a comment line. The shot is checked afterwards against the 64 by 32
        // size.
        Process process = run(dir, "# a world, then a shot", "world flat 5", "tp 0 64 0", "cmd time set day",
                "f3 on", "screen close", "wait 3", "wait frames 2", "wait chunks", "stopetest_shots_twice",
                "stopetest_shots_ticks", "stopetest_shots_colormap", "shot stopetest_first", "quit");

        assertEquals(0, process.exitValue());
        var image = ImageIO.read(dir.resolve("shots/stopetest_first.png").toFile());
        assertArrayEquals(new int[] {64, 32}, new int[] {image.getWidth(), image.getHeight()});
    }

    @Test
    void aFailingStepEndsTheRunWithExitCodeOne(@TempDir Path dir) throws IOException, InterruptedException {
        // A tp with only two numbers, and an unknown step, each end the run with code 1.
        assertEquals(1, run(dir, "world", "tp 0 64", "quit").exitValue());
        assertEquals(1, run(dir, "world", "stopetest_shots_missing", "quit").exitValue());
    }

    @Test
    void aStepNameIsOneWordThatIsNotTakenYet() {
        ShotStep step = (client, arguments, tick) -> true;
        ShotSteps.register("stopetest_shots_once", step);

        // A name already taken, a built-in name like quit and a name with a space are all refused.
        assertThrows(IllegalStateException.class, () -> ShotSteps.register("stopetest_shots_once", step));
        assertThrows(IllegalStateException.class, () -> ShotSteps.register("quit", step));
        assertThrows(IllegalArgumentException.class, () -> ShotSteps.register("stopetest shots", step));
    }
}
