package us.ixdador.stope.impl.data;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.data.DataFile;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.impl.platform.LoaderPaths;

/**
 * Gathers the {@code .json} files under {@code data/<namespace>/<directory>/} across all data packs,
 * plus the {@code *.json} files of an optional config folder as {@link DataFile.Source#CONFIG_FOLDER}
 * entries, sorted by {@link #ORDER}.
 */
public final class DataFiles {
    /**
     * Suffix used both to filter files and to strip the extension: "a/b.json" becomes id path
     * "a/b".
     */
    private static final String JSON = ".json";

    private DataFiles() {}

    /** Opens a data-file entry's text on demand. */
    @FunctionalInterface
    public interface Opener {
        Reader open() throws IOException;
    }

    /** A collected {@link DataFile}. */
    public record Entry(
        class_2960 id,
        DataFile.Source source,
        @Nullable String pack,
        int packIndex,
        String sortKey,
        String location,
        Opener opener
    ) implements DataFile {
        @Override
        public Optional<String> packId() {
            return Optional.ofNullable(pack);
        }

        @Override
        public Reader openReader() throws IOException {
            return opener.open();
        }

        @Override
        public String toString() {
            return "DataFile[" + location + (pack == null ? "" : " from " + pack) + "]";
        }
    }

    /** Sorts by source, pack index, then sort key. */
    public static final Comparator<Entry> ORDER = Comparator
        .comparing(Entry::source)
        .thenComparingInt(Entry::packIndex)
        .thenComparing(Entry::sortKey);

    /** Returns the ordered data files for {@code directory}, plus config-folder files when {@code configFolder} is set. */
    public static List<DataFile> collect(
        class_3300 manager,
        String directory,
        @Nullable Path configFolder,
        String configNamespace
    ) {
        // Data-pack entries are appended first and config-folder entries after, but the final
        // order comes only from the sort below.
        var out = new ArrayList<Entry>();
        // Pack name to its position in the manager's pack listing. It gives a stable ordering
        // between packs.
        Map<String, Integer> packIndex = new HashMap<>();
        List<class_3262> packs = manager.method_29213().toList();
        for (int i = 0; i < packs.size(); i++) {
            // putIfAbsent keeps the first position if two listed packs report the same name.
            packIndex.putIfAbsent(packs.get(i).method_14409(), i);
        }

        // Found paths start with this prefix. With directory "recipes", "recipes/x/y.json" gives
        // rel "x/y.json" and id path "x/y".
        String prefix = directory + "/";
        // The filter keeps only paths ending in ".json". Other files under the directory never
        // become entries.
        Map<class_2960, class_3298> found = manager.method_14488(
            directory,
            id -> id.method_12832().endsWith(JSON)
        );
        for (var e : found.entrySet()) {
            class_2960 file = e.getKey();
            class_3298 resource = e.getValue();
            String rel = file.method_12832().substring(prefix.length()); // relative to directory
            class_2960 id = Ids.of(file.method_12836(), rel.substring(0, rel.length() - JSON.length()));
            String pack = resource.method_14480();
            // A pack name missing from the listing gets index -1, so it sorts before every listed
            // pack of the same source.
            out.add(new Entry(
                id,
                DataFile.Source.DATA_PACK,
                pack,
                packIndex.getOrDefault(pack, -1),
                sortKey(rel, file.method_12836()),
                file.toString(),
                resource::method_43039));
        }

        // A null folder skips config files entirely. The configNamespace is then unused.
        if (configFolder != null) {
            addConfigFiles(configFolder, configNamespace, out);
        }

        // Source compares by enum declaration order, so all entries of one source stay together
        // before pack index and sort key apply.
        out.sort(ORDER);
        // Callers get an unmodifiable list.
        return List.copyOf(out);
    }

    /** A non-empty path of identifier chars with no leading or trailing slash. */
    public static boolean isValidDirectory(@Nullable String directory) {
        // Null, empty, and a leading or trailing '/' are rejected before any per-character check.
        if (directory == null || directory.isEmpty() || directory.startsWith("/") || directory.endsWith("/")) {
            return false;
        }
        for (int i = 0; i < directory.length(); i++) {
            if (!class_2960.method_29184(directory.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Sort key for a data-pack file: directory-relative path, then namespace. */
    public static String sortKey(String pathUnderDirectory, String namespace) {
        // "\0" sorts below every path character. The path decides first and the namespace only
        // breaks ties: "a.json\0z" comes before "a.json.json\0a".
        return pathUnderDirectory + "\0" + namespace;
    }

    /** The id path under {@code config/} for a config-folder file: file name without ".json", lowercased, with chars outside {@code [a-z0-9/._-]} replaced by underscores. */
    public static String configIdPath(String fileName) {
        // Precondition: fileName ends with ".json". A shorter name makes substring throw.
        String base = fileName.substring(0, fileName.length() - JSON.length()).toLowerCase(Locale.ROOT);
        // "My File.json" becomes "config/my_file". Case is lowered with Locale.ROOT so the result
        // does not depend on the default locale.
        return "config/" + base.replaceAll("[^a-z0-9/._-]", "_");
    }

    private static void addConfigFiles(Path folder, String namespace, List<Entry> out) {
        // A missing folder, or a path that is not a directory, adds nothing and logs nothing.
        if (!Files.isDirectory(folder)) {
            return;
        }
        List<Path> files;
        // Files.list is not recursive, so only files directly in the folder are picked up. The
        // stream is closed by try-with-resources.
        try (Stream<Path> s = Files.list(folder)) {
            files = s.filter(p -> p.getFileName().toString().endsWith(JSON) && Files.isRegularFile(p))
                .toList();
        } catch (IOException e) {
            // A listing failure is logged and skips every config file. Data-pack entries are still
            // returned.
            Stope.LOG.warn("Could not list {}: {}", LoaderPaths.describe(folder), e.toString());
            return;
        }
        for (Path file : files) {
            String name = file.getFileName().toString();
            // Config entries have no pack and all share pack index 0, so among them the file name
            // alone sets the order.
            out.add(new Entry(
                Ids.of(namespace, configIdPath(name)),
                DataFile.Source.CONFIG_FOLDER,
                null,
                0,
                name,
                LoaderPaths.describe(file),
                () -> Files.newBufferedReader(file, StandardCharsets.UTF_8)));
        }
    }
}
