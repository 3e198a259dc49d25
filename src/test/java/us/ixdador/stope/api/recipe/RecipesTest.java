/*
 * Tests the codec-backed recipe types and the recipe viewer bridges. BAKE wraps the Bake record
 * through its codec and a RecipeRules that matches on the container's first slot. The first tests
 * check that a data pack recipe of that type loads on both sides, is found by count, and hands out
 * results and errors through the vanilla-facing Recipes helpers. The second half registers hidden
 * stacks, an info page, a GRIND category layout, workstations, crafting examples and exclusion
 * zones once in the static block and reloads data packs; it then feeds recording registries to the
 * JEI, REI and EMI plugin entrypoints and checks that each receives the same content.
 */
package us.ixdador.stope.api.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.VanillaEmiRecipeCategories;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;

import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.entry.filtering.base.BasicFilteringRule;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1865;
import net.minecraft.class_1867;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3612;
import net.minecraft.class_3956;
import net.minecraft.class_465;
import net.minecraft.class_768;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.client.recipeviewer.RecipeViewerZones;
import us.ixdador.stope.api.recipeviewer.CategoryLayout;
import us.ixdador.stope.api.recipeviewer.RecipeViewers;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.api.registry.Registrar;
import us.ixdador.stope.api.registry.RegistryLookups;
import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.client.recipeviewer.ViewerSearch;
import us.ixdador.stope.impl.recipe.VanillaCodecRecipe;
import us.ixdador.stope.test.TestMod;

class RecipesTest {
    /** A calling mod's recipe: so many of an input bake into a result. */
    record Bake(CountedIngredient input, class_1799 result) {
        /**
         * The counted ingredient is read from "input" and the result from "result", both through
         * the RecipeCodecs codecs.
         */
        static final Codec<Bake> CODEC = RecordCodecBuilder.create(i -> i.group(
            RecipeCodecs.COUNTED_INGREDIENT.fieldOf("input").forGetter(Bake::input),
            RecipeCodecs.RESULT.fieldOf("result").forGetter(Bake::result)).apply(i, Bake::new));
    }

    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);
    private static final class_1792 PIE = REGISTRAR.item("recipes_pie", () -> new class_1792(new class_1792.class_1793())).get();
    private static final CodecRecipeType<Bake> BAKE = CodecRecipeType.register(REGISTRAR, "recipes_bake", Bake.CODEC,
        new RecipeRules<>() {
            @Override
            public boolean matches(Bake data, net.minecraft.class_1263 container, class_1937 level) {
                // Only slot 0 is tested, against the input's ingredient and count.
                return data.input().test(container.method_5438(0));
            }

            @Override
            public class_1799 result(Bake data) {
                return data.result();
            }
        });

    /**
     * A one-slot container holding count pumpkins, in the only slot the Bake rules read.
     */
    private static class_1277 pumpkins(int count) {
        class_1277 oven = new class_1277(1);
        oven.method_5447(0, new class_1799(class_1802.field_17519, count));
        return oven;
    }

    @Test
    void aDataPacksRecipeOfTheTypeLoadsReachesTheClientAndIsFound() {
        Host host = Host.get();
        // The recipe is checked on the server level and on the client's level, so it must also
        // have reached the client.
        for (class_1937 level : List.<class_1937>of(host.level(), host.client.field_1687)) {
            List<CodecRecipe<Bake>> all = BAKE.all(level);
            assertEquals(List.of(Ids.of(TestMod.ID, "recipes_pie")), all.stream().map(CodecRecipe::id).toList());
            // The result keeps the NBT tag it was given in the data pack.
            assertEquals("{baked:1b}", all.get(0).data().result().method_7969().toString());
            assertEquals(all.get(0).id(), BAKE.find(level, pumpkins(3)).orElseThrow().id());
            // Three pumpkins match and one does not; two also match, through Recipes.find below.
            assertFalse(BAKE.find(level, pumpkins(1)).isPresent());
        }

        // The vanilla recipe type registered under BAKE's id, cast so the generic Recipes helpers
        // accept it.
        @SuppressWarnings("unchecked")
        var type = (class_3956<class_1860<class_1277>>) RegistryLookups.entry(class_7924.field_41217, BAKE.id()).orElseThrow();
        var entry = Recipes.find(host.level(), type, pumpkins(2)).orElseThrow();
        assertEquals(Ids.of(TestMod.ID, "recipes_pie"), entry.id());
        assertEquals(List.of(entry), Recipes.all(host.level(), type));
        class_1799 result = Recipes.result(host.level(), entry.recipe());
        // Growing the returned stack to 5 leaves the next result at 1, so Recipes.result hands out
        // a new stack on each call.
        result.method_7939(5);
        assertEquals(1, Recipes.result(host.level(), entry.recipe()).method_7947());
        assertSame(PIE, result.method_7909());
    }

    @Test
    void aRecipeTheCodecCannotReadIsRefusedWithTheCodecsError() {
        var serializer = (class_1865<?>) RegistryLookups.entry(class_7924.field_41216, BAKE.id()).orElseThrow();
        // A count of 0 is outside the counted ingredient's range, so the codec rejects it.
        JsonObject json = JsonParser.parseString("{\"input\": {\"ingredient\": {\"tag\": \"c:pies\"}, \"count\": 0},"
            + " \"result\": {\"item\": \"stopetest:recipes_pie\"}}").getAsJsonObject();
        // The serializer wraps the codec's error in a JsonParseException whose message names the
        // recipe id and type first.
        String refused = assertThrows(JsonParseException.class,
            () -> serializer.method_8121(Ids.of(TestMod.ID, "recipes_unbaked"), json)).getMessage();
        assertTrue(refused.startsWith("recipe stopetest:recipes_unbaked of type stopetest:recipes_bake cannot be read: "));
        assertTrue(refused.contains("Value 0 outside of range"), refused);
    }

    /**
     * Encodes and then decodes; orElseThrow fails the test if either step reports an error.
     */
    private static <T> T again(Codec<T> codec, T value) {
        return codec.parse(JsonOps.INSTANCE, codec.encodeStart(JsonOps.INSTANCE, value).result().orElseThrow())
            .result().orElseThrow();
    }

    /**
     * True when parsing produces an error rather than a value.
     */
    private static boolean refuses(Codec<?> codec, String json) {
        return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).error().isPresent();
    }

    @Test
    void theStockCodecsReadWhatTheyWriteAndRefuseAirResultsFlowingFluidsAndEmptyAmounts() {
        assertEquals(3, again(RecipeCodecs.RESULT, new class_1799(PIE, 3)).method_7947());
        // An air result is refused, as are a flowing fluid and a zero amount below.
        assertTrue(refuses(RecipeCodecs.RESULT, "{\"item\": \"minecraft:air\"}"));
        FluidAmount water = new FluidAmount(class_3612.field_15910, null, 250);
        assertEquals(water, again(RecipeCodecs.FLUID_AMOUNT, water));
        assertTrue(refuses(RecipeCodecs.FLUID_AMOUNT, "{\"fluid\": \"minecraft:flowing_water\", \"amount\": 5}"));
        assertTrue(refuses(RecipeCodecs.FLUID_AMOUNT, "{\"fluid\": \"minecraft:water\", \"amount\": 0}"));

        // Two pumpkins pass, one fails by count, two pies fail by item, and a count of 0 is
        // refused when the ingredient is built.
        CountedIngredient two = new CountedIngredient(class_1856.method_8091(class_1802.field_17519), 2);
        assertTrue(two.test(new class_1799(class_1802.field_17519, 2)));
        assertFalse(two.test(new class_1799(class_1802.field_17519, 1)));
        assertFalse(two.test(new class_1799(PIE, 2)));
        assertThrows(IllegalArgumentException.class, () -> new CountedIngredient(class_1856.field_9017, 0));
    }

    private static final class_1792 MILL = item("viewers_mill");
    private static final class_1792 DUST = item("viewers_dust");
    private static final class_1792 SECRET = item("viewers_secret");
    /**
     * The grind data is just its result stack, and its rules match any container.
     */
    private static final CodecRecipeType<class_1799> GRIND =
        CodecRecipeType.register(REGISTRAR, "viewers_grind", RecipeCodecs.RESULT, (data, container, level) -> true);
    /**
     * An anonymous subclass made only so that the zone lookups below have a screen to pass in.
     */
    private static final class_465<?> SCREEN = new class_465<>(null, null, class_2561.method_43470("Mill")) {
    };
    private static final class_1863 CLIENT_RECIPES;

    static {
        class_2371<class_1856> ingredients = class_2371.method_10211();
        ingredients.add(class_1856.method_8091(MILL));
        class_1867 example = new class_1867(Ids.of(TestMod.ID, "viewers_example"), new class_1799(DUST), ingredients);
        RecipeViewers.hide(() -> List.of(new class_1799(SECRET)));
        RecipeViewers.info(() -> MILL, class_2561.method_43470("Grinds"));
        // The panel is 70 by 26, with the input at (0, 4), an arrow at (18, 4) and the output at
        // (42, 0); the output function reads the stack out of the grind recipe's data.
        RecipeViewers.<class_1860<?>>category(RecipesTest::grinding,
            CategoryLayout.<class_1860<?>>builder(class_2561.method_43470("Grinding"), () -> MILL, 70, 26)
                .input(0, 4).arrow(18, 4, 40).output(42, 0)
                .output((recipe, registries) -> ((VanillaCodecRecipe<class_1799>) recipe).recipe().data()).build());
        RecipeViewers.workstation(() -> class_3956.field_17545, () -> DUST);
        // The same example is listed twice, and each viewer below receives one crafting example.
        RecipeViewers.craftingExamples(() -> List.of(example, example));
        // The second zone has a width of 0, and every viewer below receives only the first zone.
        RecipeViewerZones.register((screen, out) -> {
            out.add(1, 2, 3, 4);
            out.add(5, 6, 0, 8);
        });
        // The reload runs after every registration above, so the grind recipe is loaded; the
        // client's recipe manager is captured afterwards for the REI and EMI recorders.
        Host.get().player();
        Host.get().reloadDataPacks();
        CLIENT_RECIPES = Host.get().client.field_1687.method_8433();
    }

    private static class_1792 item(String path) {
        return REGISTRAR.item(path, () -> new class_1792(new class_1792.class_1793())).get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_3956<class_1860<?>> grinding() {
        return (class_3956) RegistryLookups.entry(class_7924.field_41217, GRIND.id()).orElseThrow();
    }

    /**
     * Takes the first entrypoint under that name; if none is declared, get(0) throws.
     */
    private static <T> T plugin(String entrypoint, Class<T> type) {
        return FabricLoader.getInstance().getEntrypoints(entrypoint, type).get(0);
    }

    @Test
    void aLayoutsSlotsAndArrowMustLieInsideThePanelWithoutOverlapping() {
        var title = class_2561.method_43470("Layout");
        // A panel width of 0 is refused by the builder itself, while slot faults only surface at
        // build.
        assertThrows(IllegalArgumentException.class, () -> CategoryLayout.builder(title, () -> MILL, 0, 18));
        // A layout with an output but no input fails at build.
        assertThrows(IllegalStateException.class, () -> CategoryLayout.builder(title, () -> MILL, 60, 26)
            .output(0, 0).build());
        IllegalStateException overlap = assertThrows(IllegalStateException.class,
            () -> CategoryLayout.builder(title, () -> MILL, 60, 26).input(0, 0).input(17, 0).output(34, 0).build());
        assertEquals("input slot 1 overlaps input slot 0", overlap.getMessage());
        IllegalStateException outside = assertThrows(IllegalStateException.class,
            () -> CategoryLayout.builder(title, () -> MILL, 60, 26).input(0, 0).output(35, 0).build());
        assertEquals("the output slot lies outside the 60 by 26 panel", outside.getMessage());
    }

    @Test
    void jeiGetsTheCategoryItsRecipesCatalystsInfoExamplesZonesAndHiddenStacks() {
        // Each Recorder stands in for the registration object the viewer would pass, and keeps
        // what the plugin registered.
        IModPlugin jei = plugin("jei_mod_plugin", IModPlugin.class);
        var categories = new IRecipeCategoryRegistration.Recorder();
        jei.registerCategories(categories);
        var recipes = new IRecipeRegistration.Recorder();
        jei.registerRecipes(recipes);
        var catalysts = new IRecipeCatalystRegistration.Recorder();
        jei.registerRecipeCatalysts(catalysts);
        var gui = new IGuiHandlerRegistration.Recorder();
        jei.registerGuiHandlers(gui);

        @SuppressWarnings("unchecked")
        var category = (IRecipeCategory<Object>) categories.categories.get(0);
        assertEquals(GRIND.id(), category.getRecipeType().getUid());
        List<Object> grinds = recipes.recipes.get(category.getRecipeType());
        assertEquals(1, grinds.size());
        var layout = new IRecipeLayoutBuilder.Recorder();
        category.setRecipe(layout, grinds.get(0), null);
        // Slot 1 is the output; declared at x 42, it reaches JEI at x 47.
        assertEquals(47, layout.slots.get(1).x);
        assertEquals(DUST, ((class_1799) layout.slots.get(1).contents.get(0)).method_7909());
        assertEquals(List.of(MILL), catalysts.catalysts.get(category.getRecipeType()));
        assertEquals(List.of(DUST), catalysts.catalysts.get(RecipeTypes.CRAFTING));
        assertEquals(MILL, recipes.info.get(0).getKey());
        assertEquals(1, recipes.recipes.get(RecipeTypes.CRAFTING).size());
        List<class_768> zones = gui.extraAreas(SCREEN);
        assertEquals(List.of(1, 4), List.of(zones.size(), zones.get(0).method_3320()));

        var runtime = new IJeiRuntime.Recorder();
        jei.onRuntimeAvailable(runtime);
        // The hidden stack is handed over as a removed item stack when the runtime becomes
        // available.
        assertEquals(SECRET, ((class_1799) runtime.ingredients.removed.get(VanillaTypes.ITEM_STACK).get(0)).method_7909());
        runtime.overlayFocused = true;
        // ViewerSearch reads the focus from the JEI runtime it was given and forgets that runtime
        // once it becomes unavailable.
        assertTrue(ViewerSearch.anyFocused());
        jei.onRuntimeUnavailable();
        assertFalse(ViewerSearch.anyFocused());
    }

    @Test
    void reiGetsTheCategoryWorkstationsDisplaysZonesAndHiddenEntries() {
        REIClientPlugin rei = plugin("rei_client", REIClientPlugin.class);
        var filtering = new BasicFilteringRule.Recorder();
        rei.registerBasicEntryFiltering(filtering);
        assertEquals(SECRET, item(filtering.hiddenEntries().get(0)));
        var categories = new CategoryRegistry.Recorder();
        rei.registerCategories(categories);
        assertEquals(MILL, item(categories.workstations.get(CategoryIdentifier.of(GRIND.id())).get(0)));
        assertEquals(DUST, item(categories.workstations.get(CategoryIdentifier.of("minecraft", "plugins/crafting")).get(0)));
        var displays = new DisplayRegistry.Recorder(CLIENT_RECIPES);
        rei.registerDisplays(displays);
        // Three displays arrive and the grind recipe is the second, the same place it takes in
        // EMI's list below.
        assertEquals(3, displays.displays.size());
        Display grind = displays.displays.get(1);
        assertEquals(CategoryIdentifier.of(GRIND.id()), grind.getCategoryIdentifier());
        assertEquals(DUST, item(grind.getOutputEntries().get(0).get(0)));
        var zones = new ExclusionZones.Recorder();
        rei.registerExclusionZones(zones);
        // REI gets x 1 and width 3 from the first zone; the zero-width zone is dropped.
        assertEquals(List.of(1, 3), zones.zones(SCREEN).stream().flatMap(zone -> Stream.of(zone.x, zone.width)).toList());

        // REI's search field is read through a supplier, and null means there is no field to be
        // focused.
        REIRuntime.Plain.INSTANCE.searchField = () -> true;
        assertTrue(ViewerSearch.anyFocused());
        REIRuntime.Plain.INSTANCE.searchField = null;
        assertFalse(ViewerSearch.anyFocused());
    }

    private static class_1792 item(EntryStack<?> stack) {
        return ((class_1799) stack.getValue()).method_7909();
    }

    @Test
    void emiGetsTheCategoryRecipesWorkstationsZonesAndRemovals() {
        var registry = new EmiRegistry.Recorder(CLIENT_RECIPES);
        plugin("emi", EmiPlugin.class).register(registry);
        assertEquals(GRIND.id(), registry.categories.get(0).getId());
        assertEquals("Grinding", registry.categories.get(0).getName().getString());
        List<String> ids = registry.recipes.stream().map(EmiRecipe::getId).map(String::valueOf).toList();
        // The info page gets an id under stope built from the item's namespace, its path and an
        // index; the grind recipe keeps its data pack id, and the crafting example gets an id made
        // from the example's own id.
        assertEquals(List.of("stope:/info/stopetest/viewers_mill/0", "stopetest:viewers_dust",
            "stopetest:/crafting_example/viewers_example"), ids);
        assertEquals(DUST, registry.recipes.get(1).getOutputs().get(0).getItemStack().method_7909());
        assertEquals(List.of(DUST), registry.workstations.get(VanillaEmiRecipeCategories.CRAFTING).stream()
            .map(stack -> ((EmiStack) stack).getItemStack().method_7909()).toList());
        // The removal predicate accepts the hidden stack and rejects any other.
        assertTrue(registry.removals.get(0).test(EmiStack.of(SECRET)));
        assertFalse(registry.removals.get(0).test(EmiStack.of(DUST)));
        assertEquals(List.of(new Bounds(1, 2, 3, 4)), registry.exclusions(SCREEN));

        EmiApi.searchFocused = true;
        assertTrue(ViewerSearch.anyFocused());
        // The flag is set back to false so later tests do not find a focused search.
        EmiApi.searchFocused = false;
    }
}
