// Stand-in for Fabric Loader's loader: finds every fabric.mod.json on the classpath, reads id, version, name
// and entrypoints (a class name, or Class::field) with gson, and creates each entrypoint once when asked.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, Mod> mods = new LinkedHashMap<>();
    private final Map<String, Object> entrypointInstances = new HashMap<>();

    private FabricLoaderImpl() {
        try {
            ClassLoader loader = FabricLoaderImpl.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                Path root = rootOf(url.toURI());
                JsonObject json;
                try (Reader reader = Files.newBufferedReader(root.resolve("fabric.mod.json"))) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                String id = json.get("id").getAsString();
                Map<String, List<String>> entrypoints = new LinkedHashMap<>();
                if (json.has("entrypoints")) {
                    for (Map.Entry<String, JsonElement> key : json.getAsJsonObject("entrypoints").entrySet()) {
                        List<String> values = new ArrayList<>();
                        for (JsonElement each : key.getValue().getAsJsonArray()) {
                            values.add(each.isJsonObject() ? each.getAsJsonObject().get("value").getAsString()
                                : each.getAsString());
                        }
                        entrypoints.put(key.getKey(), values);
                    }
                }
                mods.putIfAbsent(id, new Mod(id, json.get("version").getAsString(),
                    json.has("name") ? json.get("name").getAsString() : id, root, entrypoints));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The folder holding the file, or the root of the jar holding it. */
    private static Path rootOf(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) {
            return Path.of(uri).getParent();
        }
        String spec = uri.toString();
        URI jar = URI.create(spec.substring(0, spec.indexOf("!/")));
        FileSystem fileSystem;
        try {
            fileSystem = FileSystems.newFileSystem(jar, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fileSystem = FileSystems.getFileSystem(jar);
        }
        return fileSystem.getPath("/");
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String value : mod.entrypoints.getOrDefault(key, List.of())) {
                result.add(type.cast(entrypoint(value)));
            }
        }
        return result;
    }

    private synchronized Object entrypoint(String value) {
        Object made = entrypointInstances.get(value);
        if (made == null) {
            try {
                int split = value.indexOf("::");
                Class<?> type = Class.forName(split < 0 ? value : value.substring(0, split));
                // A value with :: is read only as a public static field, whereas Fabric Loader's
                // default adapter also accepts a method there and wraps it as the entrypoint type.
                made = split < 0 ? type.getDeclaredConstructor().newInstance()
                    : type.getField(value.substring(split + 2)).get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + value, e);
            }
            entrypointInstances.put(value, made);
        }
        return made;
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    @Override
    public EnvType getEnvironmentType() {
        // Always the client here, whereas Fabric Loader reports the side the game was launched as.
        return EnvType.CLIENT;
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Always true here, whereas Fabric Loader reports development mode only when the
        // fabric.development system property is set.
        return true;
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("stope.gameDir", "")).toAbsolutePath().normalize();
    }

    @Override
    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    private record Mod(String id, String version, String name, Path root, Map<String, List<String>> entrypoints)
            implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public List<Path> getRootPaths() {
            return List.of(root);
        }

        @Override
        public Optional<Path> findPath(String file) {
            Path path = root.resolve(file);
            return Files.exists(path) ? Optional.of(path) : Optional.empty();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Version getVersion() {
            return () -> version;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
