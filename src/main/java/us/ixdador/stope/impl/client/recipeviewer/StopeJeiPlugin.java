/*
 * Turns the shared RecipeViewerContent into JEI registrations. The hooks depend on one another:
 * registerCategories fills the registered list with one type per shown category, and
 * registerRecipes, registerRecipeCatalysts and jeiType read that list afterwards. Info pages and
 * crafting examples are added alongside the recipes. Container screens get extra areas from
 * ScreenZones. Once the runtime is available, hidden stacks are removed and JEI's search focus is
 * wired into ViewerSearch, and that wiring is removed again when the runtime goes away.
 */
package us.ixdador.stope.impl.client.recipeviewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3955;
import net.minecraft.class_465;
import net.minecraft.class_638;
import net.minecraft.class_768;

import us.ixdador.stope.impl.StopeIds;
import us.ixdador.stope.impl.recipeviewer.RecipeViewerContent;

/**
 * The JEI entrypoint. Translates the shared {@link RecipeViewerContent} into JEI registrations,
 * one {@link IModPlugin} hook at a time.
 */
@JeiPlugin
public final class StopeJeiPlugin implements IModPlugin
{
    /** The plugin's id. */
    private static final class_2960 UID = StopeIds.id("recipe_viewers");

    @Override
    public class_2960 getPluginUid() {
        // Always the same constant id.
        return UID;
    }

    /**
     * Pairs a shown category with its JEI {@code type}.
     * @param type the JEI recipe type registered for the category
     */
    private record Registered<R extends class_1860<?>>(RecipeViewerContent.Shown<R> shown, RecipeType<R> type)
    {
        /** Adds every matching recipe to the {@code registration}. */
        void addRecipes(IRecipeRegistration registration, Collection<class_1860<?>> all)
        {
            // The list is filled in one pass over all, because eachRecipe decides which recipes
            // belong to this category.
            List<R> recipes = new ArrayList<>();
            shown.eachRecipe(all, recipes::add);
            // All of the category's recipes are handed to JEI in a single call under this entry's
            // type.
            registration.addRecipes(type, recipes);
        }

        void addCatalysts(IRecipeCatalystRegistration registration)
        {
            for (Supplier<? extends class_1935> station : shown.layout().workstations()) {
                // Each supplier is resolved at registration time, and the same items serve as the
                // category's icon source.
                registration.addRecipeCatalyst(station.get(), type);
            }
        }
    }

    /**
     * categoryOf adds one entry per shown category, and later hooks read this list; it is empty
     * until categories are registered.
     */
    private final List<Registered<?>> registered = new ArrayList<>();

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration)
    {
        registered.clear(); // categories may be registered again on reload
        IGuiHelper gui = registration.getJeiHelpers().getGuiHelper();
        for (RecipeViewerContent.Shown<?> shown : RecipeViewerContent.categories()) {
            // Each shown category yields exactly one type and one category.
            registration.addRecipeCategories(categoryOf(shown, gui));
        }
    }

    /**
     * Creates a JEI {@link RecipeType} and its {@link StopeJeiCategory} under the shown category's id
     * (the type's recipe class is any {@link class_1860}).
     */
    private <R extends class_1860<?>> StopeJeiCategory<R> categoryOf(RecipeViewerContent.Shown<R> shown,
                                                                                    IGuiHelper gui)
    {
        // A class literal cannot carry the type parameter, so the cast goes through Class<?>;
        // every type therefore reports the base recipe class whatever R is.
        @SuppressWarnings("unchecked")
        Class<? extends R> recipeClass = (Class<? extends R>) (Class<?>) class_1860.class;
        // The type reuses the shown id, and jeiType depends on that to match a workstation's type
        // id.
        RecipeType<R> type = new RecipeType<>(shown.id(), recipeClass);
        registered.add(new Registered<>(shown, type));
        return new StopeJeiCategory<>(type, shown.layout(), gui);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration)
    {
        for (RecipeViewerContent.InfoPage page : RecipeViewerContent.entries.pages()) {
            // JEI takes the page's lines as an array, so the list is copied into one.
            registration.addIngredientInfo(page.item().get(), page.lines().toArray(class_2561[]::new));
        }

        // Recipes come from the current level's recipe manager. With no level loaded, custom
        // categories get no recipes in this pass, while info pages and examples are still added.
        class_638 level = class_310.method_1551().field_1687;
        if (level != null && !registered.isEmpty()) {
            Collection<class_1860<?>> all = level.method_8433().method_8126();
            for (Registered<?> category : registered) {
                category.addRecipes(registration, all);
            }
        }
        // crafting examples go under JEI's vanilla crafting type
        List<class_3955> examples = RecipeViewerContent.craftingExamples();
        // An empty example list is skipped rather than registered.
        if (!examples.isEmpty()) {
            registration.addRecipes(RecipeTypes.CRAFTING, examples);
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration)
    {
        // Workstations declared by each layout are registered first, then the standalone stations.
        for (Registered<?> category : registered) {
            category.addCatalysts(registration);
        }
        for (RecipeViewerContent.Station station : RecipeViewerContent.workstations()) {
            // own categories first, vanilla second
            RecipeType<?> type = jeiType(station.typeId());
            // An id that matches neither a custom nor a vanilla category is reported through
            // unknownCategory, and the station is skipped.
            if (type == null) {
                RecipeViewerContent.unknownCategory(station);
                continue;
            }
            registration.addRecipeCatalyst(station.item(), type);
        }
    }

    /**
     * The JEI type for a type id: a registered category's type, else JEI's type for a
     * {@link RecipeViewerContent.Vanilla} type, else {@code null}.
     */
    private RecipeType<?> jeiType(class_2960 typeId)
    {
        // The custom categories are searched first, so a custom category whose id equals a vanilla
        // type's id takes that station.
        for (Registered<?> category : registered) {
            if (category.shown().id().equals(typeId)) {
                return category.type();
            }
        }
        RecipeViewerContent.Vanilla vanilla = RecipeViewerContent.Vanilla.of(typeId);
        if (vanilla == null) {
            return null;
        }
        return switch (vanilla) {
            case CRAFTING -> RecipeTypes.CRAFTING;
            case SMELTING -> RecipeTypes.SMELTING;
            case BLASTING -> RecipeTypes.BLASTING;
            case SMOKING -> RecipeTypes.SMOKING;
            case CAMPFIRE_COOKING -> RecipeTypes.CAMPFIRE_COOKING;
            case STONECUTTING -> RecipeTypes.STONECUTTING;
            case SMITHING -> RecipeTypes.SMITHING;
        };
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration)
    {
        // A single handler covers every container screen type through the erased class.
        registration.addGenericGuiContainerHandler(ScreenZones.CONTAINER_SCREENS, new IGuiContainerHandler<class_465<?>>() {
            @Override
            public List<class_768> getGuiExtraAreas(class_465<?> screen)
            {
                // With no providers, this returns early with an empty list and skips the
                // collection work.
                if (!ScreenZones.any()) {
                    return List.of();
                }
                List<class_768> areas = new ArrayList<>();
                // Each zone becomes one area; ScreenZones drops zones with zero or negative size
                // before they get here.
                ScreenZones.collect(screen, (x, y, width, height) ->
                        areas.add(new class_768(x, y, width, height)));
                return areas;
            }
        });
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime)
    {
        List<class_1799> hidden = RecipeViewerContent.entries.hidden();
        if (!hidden.isEmpty()) {
            // Hidden stacks are removed only once, when the runtime appears.
            runtime.getIngredientManager().removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hidden);
        }
        // JEI's search counts as focused while its ingredient list overlay has keyboard focus
        ViewerSearch.set(ViewerSearch.JEI, () -> runtime.getIngredientListOverlay().hasKeyboardFocus());
    }

    @Override
    public void onRuntimeUnavailable() {
        // Undoes the JEI search hook installed in onRuntimeAvailable.
        ViewerSearch.clear(ViewerSearch.JEI);
    }
}
