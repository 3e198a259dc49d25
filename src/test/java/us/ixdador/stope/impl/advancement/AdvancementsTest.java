/*
 * Runs Stope's advancement support against the test pack's adv advancements. The setup registers
 * one StopeTrigger and reloads the data packs so the advancements that name it load. The tests
 * then fire the trigger on fresh players, read loaded definitions through the game-test helpers,
 * and rebuild root and child with AdvancementData to compare the written JSON with the shipped
 * files. Every test shares the static trigger, so each depends on the setup having run.
 */
package us.ixdador.stope.impl.advancement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4512;
import net.minecraft.class_4516;
import net.minecraft.class_4517;
import net.minecraft.class_5257;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.ixdador.stope.api.advancement.AdvancementData;
import us.ixdador.stope.api.advancement.AdvancementTriggers;
import us.ixdador.stope.api.gametest.AdvancementInfo;
import us.ixdador.stope.api.gametest.GameTestAdvancements;

/** Advancements of the test mod's pack (data/stopetest/advancements/adv), met through its trigger. */
class AdvancementsTest {
    private static final class_2960 FIRED = new class_2960("stopetest", "adv_fired");
    private static final class_2960 ROOT = new class_2960("stopetest", "adv/root");
    private static final class_2960 CHILD = new class_2960("stopetest", "adv/child");
    private static final class_2960 REWARDED = new class_2960("stopetest", "adv/rewarded");
    /**
     * The subject the child's criterion waits for: firing with CURED is the only call below that
     * completes CHILD.
     */
    private static final class_2960 CURED = new class_2960("stopetest", "cured");
    private static final class_2960 BACKGROUND = new class_2960("textures/gui/advancements/backgrounds/stone.png");
    private static StopeTrigger trigger;

    /**
     * The trigger handed to the game's registry as CriteriaTriggersAccessor's invoker does once its mixin is applied;
     * then the advancements that name it load.
     */
    @BeforeAll
    static void registerTheTriggerAndLoadItsAdvancements() {
        // The trigger is registered before the reload so that the advancements naming FIRED can
        // resolve it as they load; the result is kept for every test.
        trigger = class_174.method_767(new StopeTrigger(FIRED));
        Host.get().server();
        Host.get().reloadDataPacks();
    }

    /**
     * Each call makes a new player with a random UUID, so one player's progress is never seen on
     * another.
     */
    private static class_3222 player(String name) {
        return new class_3222(Host.get().server(), Host.get().level(), new GameProfile(UUID.randomUUID(), name));
    }

    @Test
    void registerClaimsTheIdAndReachesTheGamesRegistryThroughTheAccessor() {
        class_2960 id = new class_2960("stopetest", "adv_registered");

        // The AssertionError reading "replaced by Mixin" comes from the accessor's invoker body,
        // which shows register got through to the game's registry. The id was already claimed by
        // then, so the second call is refused with IllegalArgumentException.
        AssertionError reached = assertThrows(AssertionError.class, () -> AdvancementTriggers.register(id));

        assertEquals("replaced by Mixin", reached.getMessage());
        assertThrows(IllegalArgumentException.class, () -> AdvancementTriggers.register(id));
    }

    @Test
    void fireGrantsEveryCriterionOfThatPlayerThatTheSubjectMatches() {
        class_3222 player = player("adv_firing");
        class_3222 other = player("adv_other");

        // Firing with no subject completes ROOT and REWARDED for this player alone. CHILD needs
        // the CURED subject, so it stays open, and other gains nothing.
        trigger.fire(player);
        assertTrue(GameTestAdvancements.isDone(player, ROOT));
        assertTrue(GameTestAdvancements.isDone(player, REWARDED));
        assertFalse(GameTestAdvancements.isDone(player, CHILD));
        assertFalse(GameTestAdvancements.isDone(other, ROOT));
        trigger.fire(player, new class_2960("stopetest", "poisoned"));
        assertFalse(GameTestAdvancements.isDone(player, CHILD));
        trigger.fire(player, CURED);
        assertTrue(GameTestAdvancements.isDone(player, CHILD));

        // Once all three are met this player has no listeners left, while the untouched player
        // still holds one for each of the three criteria.
        assertEquals(0, trigger.listenerCount(player.method_14236()));
        assertEquals(3, trigger.listenerCount(other.method_14236()));
        // method_795 takes the criterion's JSON object; a subject that isn't a valid id is
        // rejected as JsonSyntaxException.
        assertThrows(JsonSyntaxException.class, () -> trigger.method_795(
                JsonParser.parseString("{\"subject\": \"Not An Id\"}").getAsJsonObject(), new class_5257(CHILD)));
    }

    @Test
    void gameTestHelpersReadTheLoadedDefinitionsAndHandOverStacks() {
        class_4516 helper = new class_4516(new class_4517(null, Host.get().level(), class_2338.field_10980));
        class_3222 player = player("adv_picker");

        AdvancementInfo root = GameTestAdvancements.info(helper, ROOT);
        AdvancementInfo rewarded = GameTestAdvancements.info(helper, REWARDED);

        // ROOT has no parent and sets the stone background, while REWARDED hangs under ROOT, has
        // no background of its own and gives a reward.
        assertEquals(Optional.empty(), root.parent());
        assertEquals(Optional.of(BACKGROUND), root.background());
        assertTrue(root.hasDisplay());
        assertEquals(Optional.of(ROOT), rewarded.parent());
        assertEquals(Optional.empty(), rewarded.background());
        assertTrue(rewarded.givesReward());
        GameTestAdvancements.assertShownWithoutReward(helper, CHILD);
        assertEquals(REWARDED + " gives a reward", assertThrows(class_4512.class,
                () -> GameTestAdvancements.assertShownWithoutReward(helper, REWARDED)).getMessage());
        assertThrows(class_4512.class, () -> GameTestAdvancements.isDone(player, new class_2960("stopetest", "adv/none")));
        assertTrue(GameTestAdvancements.pickUp(player, new class_1799(class_1802.field_17519, 3)));
        assertEquals(3, player.method_31548().method_5438(0).method_7947());
    }

    @Test
    void builderGivesTheJsonThatProviderWritesUnderAdvancements(@TempDir Path out) throws IOException {
        AdvancementData root = AdvancementData.builder(ROOT).icon(class_1802.field_17519).title("Stope tests")
                .description("Fire the test trigger").background(BACKGROUND).trigger("fired", trigger).build();
        AdvancementData child = AdvancementData.builder(CHILD).parent(ROOT).icon(class_1802.field_17519).title("Cured")
                .description("Fire it for the cure").frame(AdvancementData.Frame.GOAL).trigger("cured", trigger, CURED)
                .build();

        // The provider writes each advancement as data/<namespace>/advancements/<path>.json under
        // the output root. join waits for that write to finish before the files are read back.
        AdvancementData.provider(new class_7784(out), List.of(root, child)).method_10319(class_7403.field_39439).join();

        for (String file : List.of("adv/root.json", "adv/child.json")) {
            // Comparing parsed trees ignores formatting and key order, but the builder calls above
            // must reproduce every value in the shipped files.
            try (Reader shipped = new InputStreamReader(getClass().getResourceAsStream("/data/stopetest/advancements/" + file))) {
                JsonElement written = JsonParser.parseString(Files.readString(out.resolve("data/stopetest/advancements/" + file)));
                assertEquals(JsonParser.parseReader(shipped), written);
            }
        }
        assertThrows(IllegalArgumentException.class, () -> AdvancementData.provider(new class_7784(out), List.of(root, root)));
        AdvancementData.Builder rootless = AdvancementData.builder(ROOT).icon(class_1802.field_17519).title("t")
                .description("d").trigger("fired", trigger);
        // A builder with neither a parent nor a background can't build. Calling trigger with an
        // existing criterion name, or calling icon a second time, is refused at once.
        assertThrows(IllegalStateException.class, rootless::build);
        assertThrows(IllegalArgumentException.class, () -> rootless.trigger("fired", trigger));
        assertThrows(IllegalArgumentException.class, () -> rootless.icon(class_1802.field_8162));
        // A builder with both a parent and a background is refused as well, so only a parentless
        // advancement may carry a background.
        assertThrows(IllegalStateException.class, () -> rootless.parent(ROOT).background(BACKGROUND).build());
    }
}
