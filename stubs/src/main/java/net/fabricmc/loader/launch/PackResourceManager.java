// Stand-in host part: it stands in for the game's reloadable resource manager over the mods' packs. Built from a
// resource type and an ordered list of packs (an id and a root folder or jar file-system root each), it lists and
// opens the real files under <root>/assets/<namespace>/... or <root>/data/<namespace>/..., later packs winning.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

public class PackResourceManager implements class_3300 {
    private final class_3264 type;
    private final List<Pack> packs;

    public PackResourceManager(class_3264 type, List<Pack> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    /** A pack: its id and the root that holds its assets/ and data/ folders. */
    public record Pack(String id, Path root) implements class_3262 {
        @Override
        public String method_14409() {
            return id;
        }
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            Pack pack = packs.get(i);
            Path file = pack.root().resolve(type.method_14413()).resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) {
                return Optional.of(new class_3298(pack, file));
            }
        }
        return Optional.empty();
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        find(startingPath, allowedPathPredicate, found::put);
        return found;
    }

    @Override
    public Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, List<class_3298>> found = new TreeMap<>();
        find(startingPath, allowedPathPredicate, (id, resource) -> found.computeIfAbsent(id, k -> new ArrayList<>()).add(resource));
        return found;
    }

    @Override
    public Stream<class_3262> method_29213() {
        return packs.stream().map(pack -> (class_3262) pack);
    }

    // Hands over every file under <namespace>/<startingPath> of every pack, pack by pack in order.
    private void find(String startingPath, Predicate<class_2960> allowed, BiConsumer<class_2960, class_3298> out) {
        for (Pack pack : packs) {
            Path typeRoot = pack.root().resolve(type.method_14413());
            for (Path namespaceDir : list(typeRoot)) {
                String namespace = namespaceDir.getFileName().toString().replace("/", "");
                Path start = namespaceDir.resolve(startingPath);
                if (!Files.isDirectory(namespaceDir) || !Files.isDirectory(start)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(start)) {
                    // Files ending in .mcmeta come out here as resources like any other, whereas
                    // the game reads them as metadata of the file beside them and leaves them out
                    // of these listings.
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        class_2960 id = class_2960.method_12829(namespace + ":" + relative(namespaceDir, file));
                        if (id != null && allowed.test(id)) {
                            out.accept(id, new class_3298(pack, file));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    private static List<Path> list(Path dir) {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> entries = Files.list(dir)) {
            return entries.sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String relative(Path base, Path file) {
        StringBuilder path = new StringBuilder();
        for (Path part : base.relativize(file)) {
            if (!path.isEmpty()) {
                path.append('/');
            }
            path.append(part.toString().replace("/", ""));
        }
        return path.toString();
    }
}
