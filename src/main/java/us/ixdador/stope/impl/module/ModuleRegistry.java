/*
 * Keeps a process-wide map from "modId.name" to module entries, each of which reads its on/off
 * toggle from its config file on every call. hiddenItems gathers the items of the modules that are
 * disabled at that moment. tabsStale compares that set with the last one it saw, so it reports
 * each change once. The two condition methods read ids from JSON to answer resource conditions.
 */
package us.ixdador.stope.impl.module;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_3518;

import us.ixdador.stope.api.config.ConfigFile;
import us.ixdador.stope.api.config.ConfigKey;
import us.ixdador.stope.api.module.Module;
import us.ixdador.stope.api.module.Modules;
import us.ixdador.stope.api.platform.PlatformInfo;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.impl.config.ConfigFileAccess;

/**
 * The registered modules, the items that disabled ones hide, and the resource conditions that read
 * their toggles.
 */
public final class ModuleRegistry {
    /** {@code {"condition": "stope:module", "mod": "<modId>", "module": "<name>"}}: the module is enabled. */
    public static final class_2960 MODULE_CONDITION = Ids.parse(Modules.CONDITION);
    /** {@code {"condition": "stope:mod_loaded", "mod": "<modId>"}}: the mod is loaded. */
    public static final class_2960 MOD_LOADED_CONDITION = Ids.of("stope", "mod_loaded");

    /**
     * A ConcurrentHashMap, so the putIfAbsent in register is atomic and hiddenItems may iterate
     * while entries are added.
     */
    private static final Map<String, Entry> modules = new ConcurrentHashMap<>();
    /** The hidden set that tabsStale last saw. */
    private static Set<class_1792> lastHidden = Set.of();

    private ModuleRegistry() {}

    public static Module register(String modId, String name, ConfigFile<?> file, ConfigKey<Boolean> enabled) {
        Entry entry = new Entry(modId, name, file, enabled);
        // putIfAbsent keeps the first entry, so a second register with the same pair throws and
        // the new entry is dropped. Because the key joins with a dot, ("a.b", "c") and ("a",
        // "b.c") collide as "a.b.c".
        if (modules.putIfAbsent(key(modId, name), entry) != null) {
            throw new IllegalArgumentException("Module " + key(modId, name) + " is already registered");
        }
        return entry;
    }

    public static Module get(String modId, String name) {
        // An unknown pair throws instead of returning null, so callers never get a null Module.
        Entry entry = modules.get(key(modId, name));
        if (entry == null) {
            throw new IllegalArgumentException("No module " + key(modId, name) + " is registered");
        }
        return entry;
    }

    /** The items of every disabled module. */
    public static Set<class_1792> hiddenItems() {
        // Built fresh on each call from the live toggles, and each supplier is called again each
        // time. The result therefore follows the config at call time.
        Set<class_1792> hidden = new HashSet<>();
        for (Entry entry : modules.values()) {
            if (!entry.isEnabled()) {
                for (Supplier<? extends Collection<? extends class_1935>> items : entry.hidden) {
                    for (class_1935 item : items.get()) {
                        // method_8389 turns each entry into a class_1792, so the same item hidden
                        // by two modules appears once.
                        hidden.add(item.method_8389());
                    }
                }
            }
        }
        return hidden;
    }

    /** True once after the hidden set changed, so the creative tabs are rebuilt. */
    public static synchronized boolean tabsStale() {
        Set<class_1792> hidden = hiddenItems();
        if (hidden.equals(lastHidden)) {
            return false;
        }
        lastHidden = hidden;
        return true;
    }

    public static boolean moduleCondition(JsonObject json) {
        // A pair that was never registered makes get throw IllegalArgumentException rather than
        // making the condition false.
        return get(class_3518.method_15265(json, "mod"), class_3518.method_15265(json, "module")).isEnabled();
    }

    public static boolean modLoadedCondition(JsonObject json) {
        return PlatformInfo.isModLoaded(class_3518.method_15265(json, "mod"));
    }

    private static String key(String modId, String name) {
        return modId + "." + name;
    }

    private static final class Entry implements Module {
        private final String modId;
        private final String name;
        private final ConfigFile<?> file;
        private final ConfigKey<Boolean> enabled;
        /**
         * CopyOnWriteArrayList lets hides add suppliers while hiddenItems iterates over them
         * without a ConcurrentModificationException.
         */
        private final List<Supplier<? extends Collection<? extends class_1935>>> hidden = new CopyOnWriteArrayList<>();

        Entry(String modId, String name, ConfigFile<?> file, ConfigKey<Boolean> enabled) {
            this.modId = modId;
            this.name = name;
            this.file = file;
            this.enabled = enabled;
        }

        @Override
        public String modId() {
            return modId;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public boolean isEnabled() {
            // Read from the file's current values on every call, never cached, so a toggle change
            // shows at once in hiddenItems and in the conditions.
            return ConfigFileAccess.values(file).get(enabled);
        }

        @Override
        public Module hides(Supplier<? extends Collection<? extends class_1935>> items) {
            // Returns this so calls can chain. The supplier is not called until hiddenItems runs.
            hidden.add(items);
            return this;
        }
    }
}
