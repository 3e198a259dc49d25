/*
 * Tests the settings screen end to end. A screen built from config keys edits a working copy of
 * the loaded file and leaves the file alone until Done succeeds. Closing with edits opens an
 * UnsavedChangesScreen whose save, keep-editing and discard choices route back to the settings
 * screen or the parent. A second test pins how SettingsKeys turns a prefix and a row name into
 * translation keys.
 */
package us.ixdador.stope.api.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.config.ConfigFile;
import us.ixdador.stope.api.config.ConfigKey;
import us.ixdador.stope.api.config.ConfigSpec;
import us.ixdador.stope.api.config.ConfigValues;
import us.ixdador.stope.api.config.SettingsKeys;

class SettingsScreenTest {
    /**
     * All keys come from one shared builder, so SPEC can only be built after every key above it is
     * declared; moving SPEC up would leave keys out of the spec.
     */
    private static final ConfigSpec.Builder BUILDER = ConfigSpec.builder();
    private static final ConfigKey<Boolean> ENABLED = BUILDER.bool("enabled", true);
    /**
     * The range is 1 to 10 with default 5, so the "12" typed later is out of range and blocks
     * saving, while " 7 " fits.
     */
    private static final ConfigKey<Integer> SIZE = BUILDER.intRange("size", 5, 1, 10);
    private static final ConfigKey<Float> RATIO = BUILDER.floatRange("ratio", 0.3F, 0, 1);
    /**
     * The validator accepts only the two listed words; the last argument is the text describing
     * that rule.
     */
    private static final ConfigKey<String> MODE = BUILDER.define("mode", Codec.STRING, "fast",
            s -> List.of("fast", "slow").contains(s), "fast or slow");
    private static final ConfigKey<String> NAME = BUILDER.define("name", Codec.STRING, "gem", s -> !s.isBlank(), "a name");
    private static final ConfigSpec SPEC = BUILDER.build();

    /**
     * A bare screen to return to, so the test can check which screen is current after Done, save
     * or discard.
     */
    private static final class Parent extends class_437 {
        Parent() {
            super(class_2561.method_43470("parent"));
        }
    }

    @Test
    void rowsEditAWorkingCopyThatDoneSavesAndClosingAsksAboutUnsavedChanges() throws IOException {
        Host host = Host.get();
        host.player();
        class_310 client = host.client;
        ConfigFile<ConfigValues> file = ConfigFile.of("stopetest", "settings_test.json", SPEC, v -> v);
        // Deleting the file first makes load start from SPEC's defaults, which the later equality
        // checks depend on.
        Files.deleteIfExists(file.path());
        file.load();
        Parent parent = new Parent();
        List<String> ran = new ArrayList<>();
        // Rows appear in builder order. The onSave callback runs when Done saves, while the
        // thenOnHostedServer callback waits for a server tick.
        SettingsScreen screen = SettingsScreen.builder(parent, "stopetest.settings.", file)
                .section("general").toggle(ENABLED).intField(SIZE).decimalField(RATIO)
                .choice(MODE, List.of("fast", "slow"), m -> m).textField(NAME, 8).note("hint")
                .onSave(() -> ran.add("saved")).thenOnHostedServer(() -> ran.add("server")).build();
        client.method_1507(screen);
        assertEquals("stopetest.settings.title", screen.method_25440().getString());
        class_332 drawn = new class_332();
        screen.method_25394(drawn, 0, 0, 0);
        // The expected list is the section, each row's label, the note, and then the title, which
        // is drawn last; every string is the prefix plus the row name.
        assertEquals(Stream.of("general", "enabled", "size", "ratio", "mode", "name", "hint", "title")
                .map(row -> "stopetest.settings." + row).toList(), drawn.calls.stream().map(call -> call.arguments().get(0))
                .map(text -> text instanceof class_2561 t ? t.getString() : text.toString()).toList());

        screen.setToggle("enabled", false);
        screen.setFieldText("size", "12");
        screen.setFieldText("ratio", "0.25");
        screen.setChoice("mode", "slow");
        screen.setFieldText("name", "rod");
        // Only "12" is invalid, yet it disables both saving and the Done button; the other edits
        // stay in the working copy.
        assertFalse(screen.canSave());
        assertFalse(doneButton(screen).field_22763);
        // The edits have not reached the file's values yet.
        assertEquals(SPEC.defaults(), file.values());

        // Closing with pending edits replaces the current screen with an UnsavedChangesScreen
        // instead of returning to the parent.
        screen.method_25419();
        UnsavedChangesScreen ask = assertInstanceOf(UnsavedChangesScreen.class, client.field_1755);
        drawn = new class_332();
        ask.method_25394(drawn, 0, 0, 0);
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/assets/stope/lang/en_us.json"))).getAsJsonObject();
        // The ask screen draws three texts, and each must be a key in the bundled en_us language
        // file.
        assertEquals(3, drawn.calls.size());
        drawn.calls.forEach(call -> assertTrue(lang.has(((class_2561) call.arguments().get(0)).getString())));
        // Saving from the ask screen while "size" is still invalid leaves the ask screen open.
        ask.save();
        assertSame(ask, client.field_1755);
        ask.keepEditing();
        assertSame(screen, client.field_1755);
        assertFalse(doneButton(screen).field_22763);

        // Surrounding spaces are accepted: " 7 " is stored as 7.
        screen.setFieldText("size", " 7 ");
        doneButton(screen).method_25306();
        assertSame(parent, client.field_1755);
        // Done writes every edited value into the file and returns to the parent.
        assertEquals(SPEC.defaults().with(ENABLED, false).with(SIZE, 7).with(RATIO, 0.25F).with(MODE, "slow")
                .with(NAME, "rod"), file.values());
        assertEquals(List.of("saved"), ran);
        // The server callback only runs once the host ticks, after the save callback.
        host.tick(1);
        assertEquals(List.of("saved", "server"), ran);

        // A fresh screen starts from the saved values, where ENABLED is false.
        SettingsScreen again = SettingsScreen.builder(parent, "stopetest.settings.", file).toggle(ENABLED).build();
        client.method_1507(again);
        again.setToggle("enabled", true);
        // Discarding returns to the parent and keeps the file's false.
        again.method_25419();
        ((UnsavedChangesScreen) client.field_1755).discard();
        assertSame(parent, client.field_1755);
        assertFalse(file.values().get(ENABLED));
        // Field text can only be set on a row that is a field; "enabled" is a toggle, so this
        // throws.
        assertThrows(IllegalArgumentException.class, () -> again.setFieldText("enabled", "x"));
    }

    /**
     * The first button among the screen's children is taken to be Done.
     */
    private static class_4185 doneButton(SettingsScreen screen) {
        return (class_4185) screen.method_25396().stream().filter(c -> c instanceof class_4185).findFirst().orElseThrow();
    }

    /**
     * A choice value becomes a key segment, so "tooltip", which would collide with the tooltip
     * suffix, and anything with a dot are refused, while "slow_2" passes.
     */
    @Test
    void settingsKeysComeFromThePrefixAndAChoiceTakesOnlyPlainWords() {
        assertEquals("m.title", SettingsKeys.title("m."));
        assertEquals("m.size", SettingsKeys.label("m.", "size"));
        assertEquals("m.size.tooltip", SettingsKeys.tooltip("m.", "size"));
        assertEquals("m.mode.slow_2", SettingsKeys.choice("m.", "mode", "slow_2"));
        assertThrows(IllegalArgumentException.class, () -> SettingsKeys.choice("m.", "mode", "tooltip"));
        assertThrows(IllegalArgumentException.class, () -> SettingsKeys.choice("m.", "mode", "a.b"));
    }
}
