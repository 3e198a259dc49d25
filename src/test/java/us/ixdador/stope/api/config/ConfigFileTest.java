/*
 * Tests config files built from one ConfigSpec with keepUnknownKeys, kept in static fields shared
 * by every test. The first load writes all settings plus a $defaults copy, and later loads add any
 * missing setting. A file holding unknown or invalid entries is left as it is. A save keeps
 * entries the spec does not know. ConfigCodec's strict reading decides whether text is malformed,
 * what it warns about and whether a rewrite is allowed. The last test checks that a joining client
 * reads the server's values until it leaves, while the host's own client keeps reading the file.
 */
package us.ixdador.stope.api.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1132;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.impl.config.ConfigCodec;

class ConfigFileTest {
    /**
     * keepUnknownKeys makes saves carry entries the spec lacks, such as colour and extra below.
     */
    private static final ConfigSpec.Builder BUILDER = ConfigSpec.builder().keepUnknownKeys();
    private static final ConfigKey<Boolean> ENABLED = BUILDER.bool("enabled", true);
    /**
     * Default 5 within 1 to 10. The dot puts size inside the general section.
     */
    private static final ConfigKey<Integer> SIZE = BUILDER.intRange("general.size", 5, 1, 10);
    private static final ConfigKey<Float> RATIO = BUILDER.floatRange("general.ratio", 0.5F, 0, 1);
    private static final ConfigSpec SPEC = BUILDER.build();

    private record View(boolean enabled, int size) {}

    @Test
    void aFileIsWrittenWithDefaultsReadOverThemAndSavedKeepingWhatItDoesNotKnow() throws IOException {
        Host.get();
        // The mapping builds the View that load, save and get return.
        ConfigFile<View> file = ConfigFile.of("stopetest", "config_test.json", SPEC,
                v -> new View(v.get(ENABLED), v.get(SIZE)));
        Path path = file.path();
        assertEquals(ConfigFile.folder("stopetest").resolve("config_test.json"), path);
        // Starts with no file so the first load writes the defaults.
        Files.deleteIfExists(path);

        assertEquals(new View(true, 5), file.load());
        String defaults = """
                {
                  "enabled": true,
                  "general": {
                    "size": 5,
                    "ratio": 0.5
                  },
                  "$defaults": {
                    "enabled": true,
                    "general": {
                      "size": 5,
                      "ratio": 0.5
                    }
                  }
                }
                """;
        assertEquals(defaults, Files.readString(path));

        // a missing setting is added with its default
        Files.writeString(path, "{\"general\": {\"size\": 7}}");
        assertEquals(new View(true, 7), file.load());
        assertEquals(defaults.replace("\"size\": 5,\n    \"ratio\"", "\"size\": 7,\n    \"ratio\""), Files.readString(path));

        // unknown and invalid entries warn and stay on disk
        String edited = "{\"enabled\": false, \"general\": {\"size\": 70, \"colour\": \"red\"}, \"extra\": [1]}";
        Files.writeString(path, edited);
        // 70 is past the limit of 10, so size falls back to 5 while enabled false is kept. The
        // unknown entries leave the file byte for byte unchanged.
        assertEquals(new View(false, 5), file.load());
        assertEquals(edited, Files.readString(path));

        // save writes 9 and keeps colour and extra in their places, and get then gives the saved
        // view.
        assertEquals(new View(false, 9), file.save(file.values().with(SIZE, 9)));
        assertEquals("""
                {
                  "enabled": false,
                  "general": {
                    "size": 9,
                    "ratio": 0.5,
                    "colour": "red"
                  },
                  "extra": [
                    1
                  ],
                  "$defaults": {
                    "enabled": true,
                    "general": {
                      "size": 5,
                      "ratio": 0.5
                    }
                  }
                }
                """, Files.readString(path));
        assertEquals(new View(false, 9), file.get());
        // with checks the range straight away, and save refuses values made from another spec.
        assertThrows(IllegalArgumentException.class, () -> file.values().with(SIZE, 11));
        assertThrows(IllegalArgumentException.class, () -> file.save(ConfigSpec.builder().build().defaults()));
    }

    @Test
    void theBuilderRefusesBadNamesInvalidDefaultsAndNesting() {
        ConfigSpec.Builder b = ConfigSpec.builder();
        b.bool("a.b", false);
        // Refused in turn: an empty name part, a setting on a section's name, a setting under a
        // setting, a default outside its range, a minimum above the maximum, a NaN bound and a
        // null argument to define.
        assertThrows(IllegalArgumentException.class, () -> b.bool("a..c", true));
        assertThrows(IllegalArgumentException.class, () -> b.bool("a", true)); // a is a section
        assertThrows(IllegalArgumentException.class, () -> b.bool("a.b.c", true)); // a.b is a setting
        assertThrows(IllegalArgumentException.class, () -> b.intRange("n", 0, 1, 10));
        assertThrows(IllegalArgumentException.class, () -> b.intRange("n", 1, 10, 1));
        assertThrows(IllegalArgumentException.class, () -> b.floatRange("f", 0, 0, Float.NaN));
        assertThrows(NullPointerException.class, () -> b.define("s", Codec.STRING, null, s -> true, "text"));
        b.intRange("n", 1, 1, 10);
        // Refused calls add nothing, so only a.b and n exist, in the order defined. After build
        // the builder refuses new keys.
        assertEquals(List.of("a.b", "n"), b.build().keys().stream().map(ConfigKey::name).toList());
        assertThrows(IllegalStateException.class, () -> b.bool("late", true));
    }

    @Test
    void readingIsStrictAndOnlyACleanFileIsRewritten() {
        // a literal dotted name is not the nested setting: it is reported, and the file is not rewritten
        ConfigCodec.Result dotted = ConfigCodec.read(SPEC, "{\"general.size\": 7, \"enabled\": true}");
        assertEquals(5, dotted.values().get(SIZE));
        assertEquals(List.of("general.size is not a known setting; ignoring it"), dotted.warnings());
        assertFalse(dotted.safeToRewrite());
        assertFalse(ConfigCodec.read(SPEC, "{\"general\": {\"size.x\": 7}}").safeToRewrite());

        // Duplicate keys, trailing content, comments and a top level that is not an object mark
        // the text malformed, with all defaults and no rewrite.
        for (String broken : List.of("{\"enabled\": true, \"enabled\": false}", "{} {}", "{\"enabled\": true // on\n}", "[]")) {
            ConfigCodec.Result r = ConfigCodec.read(SPEC, broken);
            assertTrue(r.malformed() && !r.safeToRewrite(), broken);
            assertEquals(SPEC.defaults(), r.values());
        }

        // A section that is not an object, or a boolean that is not true or false, warns and uses
        // the defaults. Its settings are not counted as missing.
        ConfigCodec.Result section = ConfigCodec.read(SPEC, "{\"general\": 3, \"enabled\": 1}");
        assertEquals(List.of("general = 3 is not an object; using the defaults for its settings",
                "enabled = 1 is not true or false; using the default true"), section.warnings());
        assertEquals(List.of(), section.missing());

        // Fractional, quoted, boolean and out-of-range sizes each give one warning and the default
        // 5. 8.0 is whole and reads as 8.
        for (String wrong : List.of("7.5", "\"7\"", "true", "11")) {
            ConfigCodec.Result r = ConfigCodec.read(SPEC, "{\"general\": {\"size\": " + wrong + "}}");
            assertEquals(5, r.values().get(SIZE), wrong);
            assertEquals(1, r.warnings().size(), wrong);
        }
        assertEquals(8, ConfigCodec.read(SPEC, "{\"general\": {\"size\": 8.0}}").values().get(SIZE));

        // The six-space indent matches only the size inside $defaults. Unchanged text reports no
        // rewrite, and a changed $defaults value turns it true.
        String current = ConfigCodec.fileText(SPEC.defaults());
        assertFalse(ConfigCodec.read(SPEC, current).safeToRewrite());
        assertTrue(ConfigCodec.read(SPEC, current.replace("\"size\": 5,\n      ", "\"size\": 6,\n      ")).safeToRewrite());
    }

    @Test
    void aJoiningClientShowsTheServersValuesUntilItLeavesButTheHostsOwnClientGetsNone() throws IOException {
        Host host = Host.get();
        ConfigFile<View> file = ConfigFile.of("stopetest", "config_sync.json", SPEC, v -> new View(v.get(ENABLED), v.get(SIZE)));
        Files.deleteIfExists(file.path());
        file.load();
        // The player leaves and rejoins after syncToClients, so the join happens with syncing in
        // place.
        file.syncToClients(NetworkChannel.create(new class_2960("stopetest", "config_sync"), 1));
        host.leave();
        host.join();
        host.clientTick(1);
        GameProfile profile = host.player().method_7334();

        // While joined, get keeps the values received at the join, so the save to 8 is not seen.
        // After leaving and a tick, the file's own 8 is read again.
        file.save(file.values().with(SIZE, 8));
        assertEquals(5, file.get().size());
        host.leave();
        host.clientTick(1);
        assertEquals(8, file.get().size());

        class_1132 server = (class_1132) host.server();
        // With the player's profile as host profile, the joining client is the host's own. It
        // reads the saved 9 at once. The profile is cleared afterwards so later tests are not
        // affected.
        server.setHostProfile(profile);
        try {
            host.join();
            host.clientTick(1);
            file.save(file.values().with(SIZE, 9));
            assertEquals(9, file.get().size());
        } finally {
            server.setHostProfile(null);
        }
    }
}
