// Stand-in for Fabric API's ResourceManagerHelper: one helper per resource type keeps its reload listeners in
// registration order (a second listener with an id already kept is ignored), and the built-in resource packs
// of mods are recorded. getReloadListeners serves the listeners back to the stand-in host, and getBuiltinPacks
// lists the packs.
package net.fabricmc.fabric.api.resource;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

public interface ResourceManagerHelper {
    static ResourceManagerHelper get(class_3264 type) {
        return Kept.BY_TYPE.computeIfAbsent(type, key -> new Kept());
    }

    void registerReloadListener(IdentifiableResourceReloadListener listener);

    List<IdentifiableResourceReloadListener> getReloadListeners();

    /** Lists the mod's folder resourcepacks/&lt;id path&gt; as a pack; false when the mod has no such folder. */
    static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName,
                                               ResourcePackActivationType activationType) {
        Optional<Path> root = container.findPath("resourcepacks/" + id.method_12832());
        root.ifPresent(path -> Kept.PACKS.add(new BuiltinPack(id, displayName, activationType, path)));
        return root.isPresent();
    }

    static List<BuiltinPack> getBuiltinPacks() {
        return List.copyOf(Kept.PACKS);
    }

    record BuiltinPack(class_2960 id, class_2561 displayName, ResourcePackActivationType activationType, Path root) {
    }

    final class Kept implements ResourceManagerHelper {
        private static final Map<class_3264, Kept> BY_TYPE = new ConcurrentHashMap<>();
        private static final List<BuiltinPack> PACKS = new CopyOnWriteArrayList<>();

        private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

        private Kept() {}

        @Override
        public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
            for (IdentifiableResourceReloadListener kept : listeners) {
                // A repeated id returns quietly; Fabric also skips it but logs a warning.
                if (kept.getFabricId().equals(listener.getFabricId())) return;
            }
            listeners.add(listener);
        }

        @Override
        public synchronized List<IdentifiableResourceReloadListener> getReloadListeners() {
            return List.copyOf(listeners);
        }
    }
}
