package us.ixdador.stope.impl.client.shots;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_5285;

/// A `stope-shots` script is lines of a step and its arguments; blank lines and `#` lines are not
/// commands.
final class ShotScript {
	private ShotScript() {
	}

	record Line(int number, String step, List<String> args) {
		Line {
			// The copy also makes the list unmodifiable and rejects null elements.
			args = List.copyOf(args);
		}
	}

	/// What `world` asks for: "flat", "default", or nothing at all, before an optional seed.
	record World(boolean flat, long seed) {
	}

	static World world(List<String> args, long fixedSeed) {
		if (args.size() > 2 || (!args.isEmpty() && !args.get(0).equals("flat") && !args.get(0).equals("default"))) {
			throw new IllegalArgumentException("world takes [flat|default] [seed], not " + args);
		}

		boolean flat = args.isEmpty() || args.get(0).equals("flat");
		// With no seed argument, or one the parse call gives nothing for, the seed falls back to
		// fixedSeed.
		long seed = args.size() < 2 ? fixedSeed : class_5285.method_46720(args.get(1)).orElse(fixedSeed);
		return new World(flat, seed);
	}

	static List<Line> parse(List<String> text) {
		List<Line> lines = new ArrayList<>();
		for (int i = 0; i < text.size(); i++) {
			String s = text.get(i).strip();
			if (s.isEmpty() || s.startsWith("#")) {
				continue;
			}

			String[] words = s.split("\\s+");
			lines.add(new Line(i + 1, words[0], Arrays.asList(words).subList(1, words.length)));
		}

		return lines;
	}
}
