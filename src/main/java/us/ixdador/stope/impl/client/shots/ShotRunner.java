/*
 * Drives a screenshot script from the client tick, and only when the stope.shots property is set,
 * in which case init installs the built-in steps and a tick listener. The listener waits for the
 * title screen; then start reads the script, checks every step name, pins display options and the
 * window size, and begins at the first line. Each tick calls the current line's step with a
 * per-line count until it returns true, then moves on and resets the count and clock. A timeout,
 * unknown step, unreadable script, missing quit or RuntimeException logs the failure and exits
 * with status 1; quit stops the listener instead.
 */
package us.ixdador.stope.impl.client.shots;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_310;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_442;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.client.shots.ShotStep;
import us.ixdador.stope.impl.client.ClientTicks;

/// Runs a stope-shots script, when the `stope.shots` property names one. Every line is a [ShotStep]
/// with a name. A run that does not finish calls [System#exit(int)].
public final class ShotRunner {
	private ShotRunner() {
	}

	private static final String SCRIPT_PROPERTY = "stope.shots";
	private static final String DIR_PROPERTY = "stope.shots.dir";
	private static final String SIZE_PROPERTY = "stope.shots.size";
	private static final String DEFAULT_SIZE = "1280x720";

	private static final long STEP_TIMEOUT = TimeUnit.SECONDS.toNanos(120);

	/**
	 * Filled by register and by init, and read on every tick.
	 */
	private static final Map<String, ShotStep> steps = new ConcurrentHashMap<>();

	@Nullable
	private static Path script;
	@Nullable
	private static List<ShotScript.Line> lines;
	/**
	 * Index of the current line in lines; ticks is how often its step has been called, 0 on the
	 * first call.
	 */
	private static int line;
	private static int ticks;
	private static long lineStart;
	/**
	 * Zero means not yet set; waitForTitle sets it on its first call.
	 */
	private static long firstTick;
	/**
	 * Once true, tick does nothing; quit and exit both set it.
	 */
	private static boolean finished;

	/// Registers a step for `stope-shots` scripts. Fails when the name is not one word, is built in,
	/// or is already taken.
	public static void register(String name, ShotStep step) {
		Objects.requireNonNull(name, "name");
		Objects.requireNonNull(step, "step");
		// Script lines are split on whitespace, so a name containing a space could never match a
		// line.
		if (name.isEmpty() || name.chars().anyMatch(Character::isWhitespace)) {
			throw new IllegalArgumentException("A shot step's name is one word: '" + name + "'");
		}

		// putIfAbsent checks and inserts in one step, so two registrations of the same name cannot
		// both succeed.
		if (BuiltinShotSteps.NAMES.contains(name) || steps.putIfAbsent(name, step) != null) {
			throw new IllegalStateException("'" + name + "' is already a shot step");
		}
	}

	public static void init() {
		String path = System.getProperty(SCRIPT_PROPERTY);
		if (path == null) {
			return;
		}

		script = Path.of(path);
		BuiltinShotSteps.addTo(steps);
		ClientTicks.listeners.add(ShotRunner::tick);
	}

	static Path shotsDir(class_310 minecraft) {
		String dir = System.getProperty(DIR_PROPERTY);
		return dir != null ? Path.of(dir) : minecraft.field_1697.toPath().resolve("shots");
	}

	private static void tick() {
		if (finished) {
			return;
		}

		class_310 mc = class_310.method_1551();
		try {
			if (lines == null) {
				waitForTitle(mc);
				return;
			}

			// A script whose last line is not quit runs past the end and fails here.
			if (line >= lines.size()) {
				failRun("the script ended without quit");
				return;
			}

			ShotScript.Line current = lines.get(line);
			// Nanoseconds since lineStart: a world line may run up to 300 seconds, any other line
			// up to 120.
			long limit = BuiltinShotSteps.timeout(current.step(), STEP_TIMEOUT);
			if (System.nanoTime() - lineStart > limit) {
				fail(current, "still running after " + TimeUnit.NANOSECONDS.toSeconds(limit) + " seconds");
				return;
			}

			ShotStep step = Objects.requireNonNull(steps.get(current.step()));
			// ticks++ passes the current count and then advances it, so a step sees 0, 1, 2 on
			// successive ticks of the same line.
			if (!step.tick(mc, current.args(), ticks++)) {
				return;
			}

			Stope.LOG.info("Stope shots: line {} done ({})", current.number(), current.step());
			// Nothing runs after quit.
			if (BuiltinShotSteps.ends(current.step())) {
				finished = true;
				return;
			}

			line++;
			ticks = 0;
			lineStart = System.nanoTime();
		} catch (RuntimeException e) {
			// line still points at the failing line, because line++ only runs after a step
			// finishes.
			ShotScript.Line current = lines != null && line < lines.size() ? lines.get(line) : null;
			Stope.LOG.error("Stope shots failed: line {}", current == null ? "-" : current.number(), e);
			exit();
		}
	}

	private static void waitForTitle(class_310 mc) {
		if (firstTick == 0) {
			firstTick = System.nanoTime();
		}

		if (mc.field_1755 instanceof class_442 && mc.method_18506() == null) {
			start(mc);
			return;
		}

		if (System.nanoTime() - firstTick > STEP_TIMEOUT) {
			failRun("no title screen within 120 seconds of the first tick");
		}
	}

	private static void start(class_310 mc) {
		Path file = Objects.requireNonNull(script);
		List<ShotScript.Line> parsed;
		try {
			parsed = ShotScript.parse(Files.readAllLines(file, StandardCharsets.UTF_8));
		} catch (IOException e) {
			Stope.LOG.error("Stope shots failed: cannot read the script {}", file, e);
			exit();
			return;
		}

		// All names are checked before any line runs, so a wrong name late in the script fails at
		// once rather than after earlier shots.
		for (ShotScript.Line l : parsed) {
			if (!steps.containsKey(l.step())) {
				fail(l, "no step named '" + l.step() + "'");
				return;
			}
		}

		if (!pinOptions(mc)) {
			return;
		}

		// Setting lines is what switches tick from waiting for the title screen to running lines.
		lines = parsed;
		line = 0;
		ticks = 0;
		lineStart = System.nanoTime();
		Stope.LOG.info("Stope shots: running {} ({} lines)", file, parsed.size());
	}

	private static boolean pinOptions(class_310 mc) {
		// Pin the options that change how a shot looks.
		mc.field_1690.field_1837 = false;
		mc.field_1690.method_42475().method_41748(class_4066.field_18199);
		mc.field_1690.method_42528().method_41748(class_4063.field_18162);

		String size = System.getProperty(SIZE_PROPERTY, DEFAULT_SIZE);
		// "1280x720" gives 1280 and 720; "1280x" gives one part and throws, and a part that is not
		// a number throws NumberFormatException.
		String[] parts = size.split("x");
		if (parts.length != 2) {
			throw new IllegalArgumentException("-D" + SIZE_PROPERTY + " is <width>x<height>: " + size);
		}

		// Resize the window, then check that the render target took the size.
		int width = Integer.parseInt(parts[0]), height = Integer.parseInt(parts[1]);
		mc.method_22683().method_36813(width, height);
		int targetWidth = mc.method_1522().field_1482, targetHeight = mc.method_1522().field_1481;
		// A mismatch fails the run rather than taking shots at another size.
		if (targetWidth != width || targetHeight != height) {
			failRun("render target " + targetWidth + "x" + targetHeight + ", not " + size);
			return false;
		}
		return true;
	}

	private static void fail(ShotScript.Line at, String reason) {
		failRun("line " + at.number() + " (" + at.step() + "): " + reason);
	}

	private static void failRun(String reason) {
		Stope.LOG.error("Stope shots failed: {}", reason);
		exit();
	}

	/// Ends the run and the process with a failure status.
	private static void exit() {
		// Set before System.exit so that a tick arriving during shutdown does nothing.
		finished = true;
		System.exit(1);
	}
}
