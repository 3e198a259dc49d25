package us.ixdador.stope.impl.client;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import us.ixdador.stope.api.client.PackFile;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.impl.data.DataFiles;

/**
 * Lists the JSON files of a directory across all packs, each copy with an id relative to the
 * directory, sorted by pack order and then {@link DataFiles}' sort key.
 */
public final class PackFiles {
	private static final String JSON = ".json";

	private PackFiles() {
	}

	/**
	 * One file on the source list: a {@link PackFile} that also knows its pack's place in the list, so
	 * entries sort into pack order.
	 */
	record Entry(class_2960 id, String packId, int packIndex, String sortKey, String location,
				 DataFiles.Opener opener) implements PackFile {
		@Override
		public Reader openReader() throws IOException {
			return opener.open();
		}

		@Override
		public String toString() {
			return "PackFile[" + location + " from " + packId + "]";
		}
	}

	/** Pack position first, then the sort key. */
	static final Comparator<Entry> ORDER =
			Comparator.comparingInt(Entry::packIndex).thenComparing(Entry::sortKey);

	/** Every copy of every JSON file under {@code directory}, from every pack. */
	public static List<PackFile> collect(class_3300 manager, String directory) {
		var packIndex = new HashMap<String, Integer>();
		var order = manager.method_29213().toList();
		// If a pack id appears twice, its first position wins.
		for (int i = 0; i < order.size(); i++) packIndex.putIfAbsent(order.get(i).method_14409(), i);

		var out = new ArrayList<Entry>();
		// The JSON filter guarantees the extension that entry() strips.
		for (var file : manager.method_41265(directory, PackFiles::isJson).entrySet()) {
			var path = file.getKey();
			for (var copy : file.getValue()) {
				String packId = copy.method_14480();
				// Packs missing from the list get -1 and sort before all others. The reader only
				// opens when asked.
				out.add(entry(path, directory, packId, packIndex.getOrDefault(packId, -1), copy::method_43039));
			}
		}
		// List.sort is stable, so ties keep their listing order.
		out.sort(ORDER);
		return List.copyOf(out);
	}

	static boolean isJson(class_2960 file) {
		return file.method_12832().endsWith(JSON);
	}

	/** The entry for a file under {@code directory}, its id being its path relative to it without the extension. */
	static Entry entry(class_2960 path, String directory, String packId, int packIndex, DataFiles.Opener opener) {
		// This assumes the path starts with the directory and a slash. For example,
		// "recipes/a/b.json" under "recipes" becomes "a/b.json" and then id "a/b".
		String rel = path.method_12832().substring(directory.length() + 1);
		class_2960 id = Ids.of(path.method_12836(), rel.substring(0, rel.length() - JSON.length()));
		return new Entry(id, packId, packIndex, DataFiles.sortKey(rel, path.method_12836()), path.toString(), opener);
	}
}
