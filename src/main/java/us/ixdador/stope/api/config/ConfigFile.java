package us.ixdador.stope.api.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.impl.config.ConfigCodec;
import us.ixdador.stope.impl.config.ConfigFileAccess;
import us.ixdador.stope.impl.config.ConfigSync;
import us.ixdador.stope.impl.platform.LoaderPaths;
import us.ixdador.stope.impl.platform.Platform;

/**
 * A typed config file. Files made with {@link #of} live in {@code config/<modId>/}; {@link #path()}
 * shows where a file is.
 *
 * <p>The value you keep is a view the mod defines (built with a function from a {@link
 * ConfigValues}). It is built from the values read and replaced whenever they change.
 */
@ApiStatus.Experimental
public final class ConfigFile<T> {
    /** Where a file is: the path and the label it is shown by. */
    private record Location(Path path, String label) {}

    /** What a file is called in logs and packets: its shown name and its sync name. */
    private record Names(String shown, String packet) {}

    /**
     * Values and view travel as one object, so a reader never pairs a view with other values.
     */
    private record State<T>(ConfigValues values, T view) {}

    private final Supplier<Location> locate;
    private final Names names;
    /**
     * Null until first needed, then kept. Volatile so another thread sees the resolved location.
     */
    private volatile Location location;
    private final ConfigSpec spec;
    private final Function<ConfigValues, T> view;
    private final Logger log;

    /**
     * The values and the view built from them, replaced together so no reader sees a view built
     * from other values.
     */
    private volatile State<T> state;

    /** The server's values while connected to a server that syncs this file; {@code null} otherwise. */
    @Nullable
    private volatile State<T> serverState;

    /** Whether this file has been registered for syncing to clients. */
    private boolean synced;

    static {
        // Gives impl code access to the package-private viewedValues and syncsToClients without
        // making them public.
        ConfigFileAccess.install(ConfigFile::viewedValues, ConfigFile::syncsToClients);
    }

    private ConfigFile(Supplier<Location> locate, Names names, ConfigSpec spec,
                       Function<ConfigValues, T> view, Logger log) {
        this.locate = locate;
        this.names = names;
        this.spec = spec;
        this.view = view;
        this.log = log;
        // Starts from the defaults, so get() returns a view before load() has run.
        this.state = new State<>(spec.defaults(), apply(spec.defaults()));
    }

    /**
     * The mod's own file in its config directory: {@code config/<modId>/<fileName>}, the path
     * resolved when it is first needed.
     */
    public static <T> ConfigFile<T> of(String modId, String fileName, ConfigSpec spec,
                                       Function<ConfigValues, T> view) {
        Objects.requireNonNull(modId, "modId");
        Objects.requireNonNull(fileName, "fileName");
        // The supplier defers folder() and Platform.configDir() until the path is first used.
        return new ConfigFile<>(() -> {
            Path file = folder(modId).resolve(fileName);
            return new Location(file, LoaderPaths.describe(file));
        }, new Names(modId + "/" + fileName, modId + "/" + fileName),
                Objects.requireNonNull(spec, "spec"), Objects.requireNonNull(view, "view"),
                LoggerFactory.getLogger(modId));
    }

    /** A file at an arbitrary path. */
    public static <T> ConfigFile<T> at(Path file, ConfigSpec spec, Function<ConfigValues, T> view) {
        Objects.requireNonNull(file, "file");
        Location location = new Location(file, file.toString());
        // The sync name is only the file name, while the shown name is the whole path.
        return new ConfigFile<>(() -> location, new Names(file.toString(), String.valueOf(file.getFileName())),
                Objects.requireNonNull(spec, "spec"), Objects.requireNonNull(view, "view"), Stope.LOG);
    }

    /** The directory a mod's config files live in: {@code config/<modId>}. */
    public static Path folder(String modId) {
        Objects.requireNonNull(modId, "modId");
        return Platform.configDir().resolve(modId);
    }

    /** Reads the file, writing a default one if there is none yet. */
    public synchronized T load() {
        ConfigValues values;
        // notExists is false when existence cannot be determined. read() is then tried and falls
        // back to defaults if reading fails.
        if (Files.notExists(location().path())) {
            values = spec.defaults();
            // A failed write only skips the log line; the defaults are still published.
            write(values, "Wrote default config to {}");
        } else {
            values = read();
        }
        return publish(values);
    }

    /**
     * Writes {@code values} to the file and applies them: the view is rebuilt from them.
     *
     * <p>If the spec keeps unknown keys, the new values are written over the file's current text
     * (see {@link ConfigCodec#fileTextKeeping}) so entries it does not know are kept.
     */
    public synchronized T save(ConfigValues values) {
        Objects.requireNonNull(values, "values");
        // Compared by identity: values built from any other spec object are refused.
        if (values.spec() != spec) {
            throw new IllegalArgumentException("Values of " + values.spec() + " saved to " + names.shown());
        }
        String text = spec.keepsUnknownKeys()
                ? ConfigCodec.fileTextKeeping(values, existingText())
                : ConfigCodec.fileText(values);
        // The values are published even when the write fails, so memory and disk can differ.
        if (writeText(text)) {
            log.info("Saved config to {}", location().label());
        }
        return publish(values);
    }

    /** The file's current text, or {@code null} if it does not exist or cannot be read. */
    @Nullable
    private String existingText() {
        Path file = location().path();
        if (Files.notExists(file)) {
            return null;
        }
        try {
            return Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.warn("Config {}: could not read it ({}); saving without the entries it held", location().label(),
                    e.toString());
            return null;
        }
    }

    /**
     * Sends this file's values to clients over {@code channel}. While a client is connected to such
     * a server, it reads the server's values instead of its own. May be called only once.
     */
    public synchronized void syncToClients(NetworkChannel channel) {
        Objects.requireNonNull(channel, "channel");
        // A second call throws rather than registering the file twice.
        if (synced) {
            throw new IllegalStateException(this + " already syncs to clients");
        }
        // The text sent is built from values(), the loaded values, never from a server's values.
        ConfigSync.register(channel, new ConfigSync.SyncedFile(names.packet(),
                () -> ConfigCodec.settingsText(values()), this::acceptServerValues, this::clearServerValues));
        // Set only after register returns; if it throws, the file can still be synced later.
        synced = true;
    }

    /** The view built from the current values, or from the server's while a server syncs them. */
    public T get() {
        // serverState is read once, so the values and the view come from a single state.
        return viewedState().view();
    }

    /** The values loaded or saved most recently. */
    public ConfigValues values() {
        // Unlike get(), ignores the server's values.
        return state.values();
    }

    /** Where this file lives. */
    public Path path() {
        return location().path();
    }

    /** Where this file lives, as shown to the player. */
    public String shownPath() {
        return LoaderPaths.describe(path());
    }

    public ConfigSpec spec() {
        return spec;
    }

    /** The location is resolved the first time it is needed. */
    private Location location() {
        // One volatile read into a local. If two threads race, locate may run twice.
        Location l = location;
        if (l == null) {
            l = locate.get();
            location = l;
        }
        return l;
    }

    void acceptServerValues(String text) {
        ConfigCodec.Result r = ConfigCodec.read(spec, text);
        // On malformed text, any earlier serverState is dropped too.
        if (r.malformed()) {
            // Settings the server sent that cannot be read are ignored; the client keeps its own.
            serverState = null;
            log.warn("Config {}: the server's settings could not be read; using this client's own", names.shown());
            return;
        }
        for (String w : r.warnings()) {
            log.warn("Config {} from the server: {}", names.shown(), w);
        }
        for (ConfigKey<?> k : r.missing()) {
            log.warn("Config {} from the server: {}", names.shown(), ConfigCodec.Result.missingWarning(k));
        }
        // Built fully before the assignment, so readers see the old state or the new one, never
        // half of each.
        serverState = new State<>(r.values(), apply(r.values()));
    }

    void clearServerValues() {
        serverState = null;
    }

    ConfigValues viewedValues() {
        return viewedState().values();
    }

    /**
     * synced is not volatile; the lock makes the write in syncToClients visible here.
     */
    synchronized boolean syncsToClients() {
        return synced;
    }

    /** The server's values win while present; otherwise the loaded ones are used. */
    private State<T> viewedState() {
        State<T> server = serverState;
        return server != null ? server : state;
    }

    private T apply(ConfigValues values) {
        return view.apply(values);
    }

    /** Replaces the values and the view built from them in one step. */
    private T publish(ConfigValues values) {
        // The view is built before the assignment; if building it throws, the old state stays.
        State<T> s = new State<>(values, apply(values));
        state = s;
        return s.view();
    }

    private ConfigValues read() {
        String label = location().label();
        String text;
        try {
            text = Files.readString(location().path(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.warn("Config {}: could not read it ({}); using the defaults for every setting", label, e.toString());
            return spec.defaults();
        }
        ConfigCodec.Result r = ConfigCodec.read(spec, text);
        // The file is rewritten only when the codec allows it. Otherwise the file is left as it is
        // and only warnings are logged.
        if (r.safeToRewrite()) {
            // Rewrite the file with the values read, filling in missing settings with defaults;
            // if the write fails, warn about the missing settings instead.
            List<String> added = new ArrayList<>();
            for (ConfigKey<?> k : r.missing()) {
                added.add(k.name());
            }
            if (writeText(ConfigCodec.fileText(r.values()))) {
                if (added.isEmpty()) {
                    log.info("Config {}: wrote the current defaults under {}", label, "$defaults");
                } else {
                    log.info("Config {}: added missing settings with their defaults: {}", label,
                            String.join(", ", added));
                }
            } else {
                for (ConfigKey<?> k : r.missing()) {
                    log.warn("Config {}: {}", label, ConfigCodec.Result.missingWarning(k));
                }
            }
            // The values read are used whether or not the rewrite succeeded.
            return r.values();
        }
        for (String w : r.warnings()) {
            log.warn("Config {}: {}", label, w);
        }
        for (ConfigKey<?> k : r.missing()) {
            log.warn("Config {}: {}", label, ConfigCodec.Result.missingWarning(k));
        }
        return r.values();
    }

    private void write(ConfigValues values, String message) {
        if (writeText(ConfigCodec.fileText(values))) {
            log.info(message, location().label());
        }
    }

    /** @return whether the text was written */
    private boolean writeText(String text) {
        Location l = location();
        try {
            // A path at a filesystem root has no parent directory to create.
            Path parent = l.path().toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            // Replaces any existing content of the file.
            Files.writeString(l.path(), text, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            log.warn("Config {}: could not write it ({})", l.label(), e.toString());
            return false;
        }
    }

    @Override
    public String toString() {
        return "ConfigFile[" + names.shown() + "]";
    }
}
