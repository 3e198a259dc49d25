/*
 * Supplies the built-in steps of a shot script. addTo puts these step handlers into the runner's
 * map, and the runner calls each one once per client tick with a count that starts at zero, until
 * it returns true. Steps that need several ticks start their work on tick 0 and poll for the
 * result on later ticks. That work is creating a world, sending a command, or handing a job to the
 * render thread. State lives in static fields and in the single Wait and Shot objects, so each
 * step resets it on tick 0. timeout and ends let the runner give world lines a longer limit and
 * stop after quit.
 */
package us.ixdador.stope.impl.client.shots;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.minecraft.class_1011;
import net.minecraft.class_1132;
import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3222;
import net.minecraft.class_4076;
import net.minecraft.class_424;
import net.minecraft.class_5285;
import net.minecraft.class_5317;
import net.minecraft.class_7712;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.config.ConfigScreens;
import us.ixdador.stope.api.client.shots.ShotStep;
import us.ixdador.stope.impl.client.ConfigScreenHook;

/// The steps {@link ShotRunner} installs for every script. Each `world` step creates a world in a
/// folder of its own.
final class BuiltinShotSteps {
	private BuiltinShotSteps() {
	}

	/**
	 * Matches the keys addTo installs. ShotRunner.register checks this set because the built-ins
	 * only enter the map in init, which may run after a mod registers its own steps.
	 */
	static final Set<String> NAMES = Set.of(
			"world", "tp", "cmd", "f3", "screen", "wait", "shot", "quit"
	);

	// A world is the slowest thing a script can ask for; a step has no longer clock than this.
	private static final String WORLD_NAME = "stope-shots";
	/**
	 * Five minutes, against the runner's usual two minutes per line; timeout gives this only to
	 * world lines.
	 */
	private static final long WORLD_TIMEOUT = TimeUnit.SECONDS.toNanos(300);
	/**
	 * Used when a world line gives no seed, or one that ShotScript.world cannot read, so repeated
	 * runs get the same terrain.
	 */
	private static final long SEED = 20261124L;
	// A command step waits two ticks after sending the command.
	private static final int COMMAND_TICKS = 2;
	// Ticks in a row with the player's chunk loaded and the renderer done.
	private static final int SETTLED_TICKS = 20;
	/**
	 * Letters, digits, '-' and '_' only, so the shot name plus ".png" resolves to a single file
	 * name directly inside the shots folder.
	 */
	private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_-]+");

	/**
	 * Counts the world steps started in this process, which gives each new world its own folder
	 * name.
	 */
	private static int worlds;

	/**
	 * Wait and Shot are single objects whose fields hold one use at a time, which works because
	 * the runner ticks only one line at once.
	 */
	static void addTo(Map<String, ShotStep> steps) {
		steps.put("world", BuiltinShotSteps::world);
		steps.put("tp", BuiltinShotSteps::teleport);
		steps.put("cmd", BuiltinShotSteps::command);
		steps.put("f3", BuiltinShotSteps::f3);
		steps.put("screen", BuiltinShotSteps::screen);
		steps.put("wait", new Wait());
		steps.put("shot", new Shot());
		// Finishes on its first tick; the runner then sees ends("quit") and stops, so nothing
		// after this line runs.
		steps.put("quit", (mc, args, ticks) -> {
			requireNoArgs(args, "quit");
			mc.method_1592();
			return true;
		});
	}

	/**
	 * Any other name, built-in or registered, keeps the limit the caller passes in.
	 */
	static long timeout(String step, long usual) {
		return step.equals("world") ? WORLD_TIMEOUT : usual;
	}

	/// The step that ends the run.
	static boolean ends(String step) {
		return step.equals("quit");
	}

	// Set once the client task that creates the world has run.
	private static boolean worldMade;

	/**
	 * The arguments are parsed on every tick, so a bad argument fails on tick 0 before any world
	 * is scheduled.
	 */
	private static boolean world(class_310 mc, List<String> args, int ticks) {
		ShotScript.World wanted = ShotScript.world(args, SEED);

		if (ticks == 0) {
			// Cleared before the task is queued, so a flag left by an earlier world cannot let a
			// later tick finish early.
			worldMade = false;
			// The first world goes in stope-shots; with worlds at 2, the third world goes in
			// stope-shots-3.
			String folder = worlds == 0 ? WORLD_NAME : WORLD_NAME + "-" + (worlds + 1);
			worlds++;
			// Switch off three game rules for the shot world.
			class_1928 rules = new class_1928();
			rules.method_20746(class_1928.field_19396).method_20758(false, null);
			rules.method_20746(class_1928.field_19390).method_20758(false, null);
			rules.method_20746(class_1928.field_19400).method_20758(false, null);
			// Every world gets the same display name; only the folder differs.
			class_1940 settings = new class_1940(
					WORLD_NAME,
					class_1934.field_9220,
					false,
					class_1267.field_5801,
					true,
					rules,
					class_7712.field_40260
			);
			// The task runs later, outside this tick, so this tick returns false and later ticks
			// poll worldMade and the client fields.
			mc.method_18858(() -> {
				if (mc.field_1687 != null) {
					// Leave the current world first.
					mc.field_1687.method_8525();
					mc.method_18096(new class_424(class_2561.method_43471("menu.savingLevel")));
				}

				// The preset is chosen by wanted.flat(), and class_5285 gets the negation of that
				// flag as its second argument.
				mc.method_41735().method_41895(
						folder,
						settings,
						new class_5285(wanted.seed(), !wanted.flat(), false),
						registries -> registries
								.method_30530(class_7924.field_41250)
								.method_40290(wanted.flat() ? class_5317.field_25054 : class_5317.field_25050)
								.comp_349()
								.method_45546()
				);
				worldMade = true;
			});
			return false;
		}

		// Keeps waiting until the task has run, a world and player exist, no screen is open, and
		// method_1576 returns a server, or until the world timeout.
		if (!worldMade || mc.field_1687 == null || mc.field_1724 == null || mc.field_1755 != null
				|| mc.method_1576() == null) {
			return false;
		}

		// Fix the time of day once the world is up.
		runCommand(mc, "time set noon");
		return true;
	}

	/**
	 * Three or five words go into the tp command as typed, so bad coordinates are reported by the
	 * command, not here; it then finishes like cmd.
	 */
	private static boolean teleport(class_310 mc, List<String> args, int ticks) {
		if (args.size() != 3 && args.size() != 5) {
			throw new IllegalArgumentException("tp takes x y z [yaw pitch]");
		}

		return command(mc, "tp @s " + String.join(" ", args), ticks);
	}

	private static boolean command(class_310 mc, List<String> args, int ticks) {
		if (args.isEmpty()) {
			throw new IllegalArgumentException("cmd takes a command");
		}

		return command(mc, String.join(" ", args), ticks);
	}

	/**
	 * Sends on tick 0 and finishes on tick 2: ticks 0 and 1 return false, and tick 2 returns true.
	 */
	private static boolean command(class_310 mc, String command, int ticks) {
		if (ticks == 0) {
			runCommand(mc, command);
		}

		return ticks >= COMMAND_TICKS;
	}

	/**
	 * Sets the option field directly and finishes in the same tick.
	 */
	private static boolean f3(class_310 mc, List<String> args, int ticks) {
		if (args.size() != 1 || (!args.get(0).equals("on") && !args.get(0).equals("off"))) {
			throw new IllegalArgumentException("f3 takes on or off");
		}

		mc.field_1690.field_1866 = args.get(0).equals("on");
		return true;
	}

	/**
	 * close finishes at once. config opens the factory's screen with a null parent on tick 0, then
	 * finishes on the first later tick where a screen is open.
	 */
	private static boolean screen(class_310 mc, List<String> args, int ticks) {
		if (args.size() == 1 && args.get(0).equals("close")) {
			mc.method_1507(null);
			return true;
		}

		if (args.size() == 2 && args.get(0).equals("config")) {
			if (ticks == 0) {
				// An unknown mod id throws, and the runner treats that as a failed run.
				ConfigScreens.Factory factory = ConfigScreenHook.factory(args.get(1))
						.orElseThrow(() -> new IllegalArgumentException(
								"No settings screen for '" + args.get(1) + "'"
						));
				mc.method_1507(factory.create(null));
				return false;
			}

			return mc.field_1755 != null;
		}

		throw new IllegalArgumentException("screen takes config <modid> or close");
	}

	private static void requireNoArgs(List<String> args, String step) {
		if (!args.isEmpty()) {
			throw new IllegalArgumentException(step + " takes no arguments");
		}
	}

	/**
	 * Needs a player. With a server, the command runs in a task on the server thread, which looks
	 * the player up again by UUID and skips the command if that player is gone.
	 */
	private static void runCommand(class_310 mc, String command) {
		if (mc.field_1724 == null) {
			throw new IllegalStateException("No world to run '" + command + "' in");
		}

		class_1132 server = mc.method_1576();
		if (server == null) {
			// No integrated server: send the command as the player.
			mc.field_1724.field_3944.method_45730(command);
			return;
		}

		// Run the command on the server's thread as the player, at permission level 4.
		UUID id = mc.field_1724.method_5667();
		server.execute(() -> {
			class_3222 player = server.method_3760().method_14602(id);
			if (player != null) {
				server.method_3734().method_44252(player.method_5671().method_9206(4), command);
			}
		});
	}

	/**
	 * Handles a plain tick count, chunks, and frames n; its counters live across ticks and restart
	 * on tick 0.
	 */
	private static final class Wait implements ShotStep {
		/**
		 * Only the client tick touches this, so unlike the frame fields, which the render thread
		 * writes, it is not volatile.
		 */
		private int settled;
		// The handoff to the render thread and the reads at the end of the tick are not ordered
		// otherwise.
		private volatile int frames;
		private volatile boolean pending;

		@Override
		public boolean tick(class_310 mc, List<String> args, int ticks) {
			if (args.size() == 1 && args.get(0).equals("chunks")) {
				return chunks(mc, ticks);
			}

			if (args.size() == 2 && args.get(0).equals("frames")) {
				return waitFrames(Integer.parseInt(args.get(1)), ticks);
			}

			if (args.size() == 1) {
				// wait 40 finishes when ticks reaches 40, on the 41st call. A word that is not a
				// number throws NumberFormatException, which the runner catches.
				return ticks >= Integer.parseInt(args.get(0));
			}

			throw new IllegalArgumentException("wait takes <ticks>, chunks, or frames <n>");
		}

		private boolean chunks(class_310 mc, int ticks) {
			if (mc.field_1687 == null || mc.field_1724 == null) {
				throw new IllegalStateException("wait chunks needs a world");
			}

			if (ticks == 0) {
				settled = 0;
			}

			int x = class_4076.method_18675(mc.field_1724.method_31477());
			int z = class_4076.method_18675(mc.field_1724.method_31479());
			boolean ready = mc.field_1687.method_2935().method_12123(x, z)
					&& mc.field_1769.method_3246() > 0
					&& mc.field_1769.method_3281();
			// A tick that is not ready resets the count, so the ready ticks must come in a row: 19
			// ready ticks then one not ready starts over from 0.
			settled = ready ? settled + 1 : 0;
			return settled >= SETTLED_TICKS;
		}

		/**
		 * Only one render call is queued at a time, and each adds one frame when the render thread
		 * runs it. wait frames 3 therefore needs at least three ticks that queue a call, plus the
		 * tick that sees frames at 3.
		 */
		private boolean waitFrames(int wanted, int ticks) {
			if (wanted < 1) {
				throw new IllegalArgumentException("wait frames takes a count of 1 or more");
			}

			if (ticks == 0) {
				frames = 0;
			}

			if (frames >= wanted) {
				return true;
			}

			if (!pending) {
				pending = true;
				RenderSystem.recordRenderCall(() -> {
					frames++;
					pending = false;
				});
			}
			return false;
		}
	}

	/**
	 * Tick 0 checks the name and queues the capture on the render thread. Later ticks rethrow any
	 * error that thread stored, and finish once written is true.
	 */
	private static final class Shot implements ShotStep {
		// Fresh for each shot, and read after the render thread has finished with it.
		private volatile boolean written;
		@Nullable
		private volatile Exception error;

		@Override
		public boolean tick(class_310 mc, List<String> args, int ticks) {
			if (args.size() != 1 || !NAME.matcher(args.get(0)).matches()) {
				throw new IllegalArgumentException(
						"shot takes one name of letters, digits, '-', and '_'"
				);
			}

			if (ticks == 0) {
				written = false;
				error = null;
				Path file = ShotRunner.shotsDir(mc).resolve(args.get(0) + ".png");
				// Read the frame back on the render thread.
				RenderSystem.recordRenderCall(() -> write(mc, file));
				return false;
			}

			Exception failed = error;
			if (failed != null) {
				throw new IllegalStateException("Could not write shot " + args.get(0), failed);
			}

			return written;
		}

		private void write(class_310 mc, Path file) {
			// try-with-resources closes the image whether the write succeeds or fails, and
			// creating the directories first lets a new shots folder work.
			try (class_1011 image = class_318.method_1663(mc.method_1522())) {
				Files.createDirectories(file.getParent());
				image.method_4314(file);
				written = true;
			} catch (IOException | RuntimeException e) {
				error = e;
			}
		}
	}
}
