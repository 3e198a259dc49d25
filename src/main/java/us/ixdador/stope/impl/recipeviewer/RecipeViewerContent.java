package us.ixdador.stope.impl.recipeviewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;

/**
 * Everything declared for the recipe viewer, gathered here: categories, workstations, crafting
 * examples, info pages and hidden stacks.
 */
public final class RecipeViewerContent {
    /**
     * No instances; everything here is static.
     */
    private RecipeViewerContent() {}

    /** One page of the info category: an item and the lines shown beside it. */
    public record InfoPage(
            Supplier<? extends class_1935> item,
            List<class_2561> lines
    ) {
        public InfoPage {
            // The copy means later changes to the caller's list do not reach the page; List.copyOf
            // throws on a null list or a null line.
            lines = List.copyOf(lines);
        }
    }

    /** Hidden stacks and info pages for the viewer. */
    public static final ViewerEntries<class_1799, InfoPage> entries = new ViewerEntries<>();

    /** A recipe category: the viewer's type and the layout that draws a recipe of it. */
    public record Category<R extends class_1860<?>>(
            Supplier<? extends class_3956<R>> type,
            LayoutSpec<R> layout
    ) {}

    /** A category as the viewer shows it: its recipe type's id, and the category. */
    public record Shown<R extends class_1860<?>>(
            class_2960 id,
            Category<R> category
    ) {
        public LayoutSpec<R> layout() {
            return category.layout();
        }

        /**
         * Hands each recipe of this category's type to {@code each}. A recipe whose handling throws
         * is logged and skipped, and the rest go on.
         */
        @SuppressWarnings("unchecked")
        public void eachRecipe(Collection<class_1860<?>> all, Consumer<R> each) {
            // The type is read once per call. The check below compares by identity, so a recipe
            // matches only when method_17716 returns this same instance.
            class_3956<R> type = category.type().get();

            for (class_1860<?> recipe : all) {
                if (recipe.method_17716() != type) {
                    continue;
                }

                try {
                    // The cast is unchecked and only the identity check above backs it. A wrong
                    // type shows up inside each as a RuntimeException, which is caught here.
                    each.accept((R) recipe);
                } catch (RuntimeException e) {
                    // this one recipe is left out; the rest of the category still shows
                    Stope.LOG.warn("Recipe {} is left out of the {} category: {}",
                            recipe.method_8114(), id, e.toString());
                }
            }
        }
    }

    /**
     * Copy-on-write lets addCategory run while categories() is looping, without a
     * ConcurrentModificationException; each loop sees the list as it was when it began.
     */
    private static final List<Category<?>> CATEGORIES = new CopyOnWriteArrayList<>();

    // suppliers, read only when the viewer asks for the examples
    private static final List<Supplier<? extends Collection<? extends class_3955>>> EXAMPLES
            = new CopyOnWriteArrayList<>();

    /** Add a category, in the order the viewer lists them. */
    public static void addCategory(Category<?> category) {
        CATEGORIES.add(category);
    }

    /**
     * The categories keyed by their recipe type's id: a category whose recipe type is not
     * registered is skipped with a warning, and two categories naming one type keep the first.
     */
    public static List<Shown<?>> categories() {
        List<Shown<?>> shown = new ArrayList<>(CATEGORIES.size());
        Set<class_2960> seen = new HashSet<>();

        for (Category<?> category : CATEGORIES) {
            // The type supplier is read on every call, so a type registered after addCategory is
            // still found.
            class_2960 id = idOf(category.type().get());
            if (id == null) {
                Stope.LOG.warn("A recipe viewer category's recipe type is not registered; it is not shown");
            } else if (!seen.add(id)) {
                Stope.LOG.warn("Recipe type {} has two recipe viewer categories; the second is not shown", id);
            } else {
                shown.add(new Shown<>(id, category));
            }
        }

        return shown;
    }

    // the recipe type's id in the built-in recipe type registry, or null when it is not registered
    private static class_2960 idOf(class_3956<?> type) {
        return class_7923.field_41188.method_10221(type);
    }

    /** One workstation entry: an item that works recipes of a type. */
    public record Workstation(
            Supplier<? extends class_3956<?>> type,
            Supplier<? extends class_1935> item
    ) {}

    /** The vanilla recipe types the viewer knows by id. */
    public enum Vanilla {
        CRAFTING, SMELTING, BLASTING, SMOKING, CAMPFIRE_COOKING, STONECUTTING, SMITHING;

        /** The vanilla type an id names, or null when it names none of these. */
        public static @Nullable Vanilla of(class_2960 id) {
            // Only the "minecraft" namespace can match. The path must equal the constant's
            // lowercased name, so CAMPFIRE_COOKING matches "campfire_cooking". Locale.ROOT keeps
            // the lowercasing the same under every default locale.
            if (!id.method_12836().equals("minecraft")) {
                return null;
            }

            for (Vanilla vanilla : values()) {
                if (vanilla.name().toLowerCase(Locale.ROOT).equals(id.method_12832())) {
                    return vanilla;
                }
            }

            return null;
        }
    }

    /** A workstation as the viewer takes it: the type's id, and the item. */
    public record Station(class_2960 typeId, class_1935 item) {}

    /**
     * Copy-on-write for the same reason as CATEGORIES.
     */
    private static final List<Workstation> WORKSTATIONS = new CopyOnWriteArrayList<>();

    public static void addWorkstation(Workstation workstation) {
        WORKSTATIONS.add(workstation);
    }

    /** The workstations: one whose type is not registered is skipped with a warning. */
    public static List<Station> workstations() {
        List<Station> out = new ArrayList<>(WORKSTATIONS.size());

        for (Workstation workstation : WORKSTATIONS) {
            // The item supplier is read only for workstations whose type is registered.
            class_2960 typeId = idOf(workstation.type().get());
            if (typeId == null) {
                Stope.LOG.warn("A recipe viewer workstation's recipe type is not registered; it is not shown");
            } else {
                out.add(new Station(typeId, workstation.item().get()));
            }
        }

        return out;
    }

    /** Warns that a station's recipe type has no category, so its workstation is not shown. */
    public static void unknownCategory(Station station) {
        Stope.LOG.warn("Recipe type {} has no Stope or vanilla recipe viewer category; its workstation {} is not shown",
                station.typeId(), station.item().method_8389());
    }

    /** Returns whether {@code stack} matches one of the hidden stacks. */
    public static boolean isHidden(List<class_1799> hidden, class_1799 stack) {
        // The search stops at the first match; an empty hidden list hides nothing.
        for (class_1799 h : hidden) {
            if (class_1799.method_31577(h, stack)) {
                return true;
            }
        }

        return false;
    }

    /** Add crafting recipes the viewer shows as examples. */
    public static void addCraftingExamples(Supplier<? extends Collection<? extends class_3955>> recipes) {
        // The supplier is stored, not called; craftingExamples calls it again on every call.
        EXAMPLES.add(recipes);
    }

    /**
     * The example recipes, kept to plain shaped and shapeless recipes and each id once, in the
     * order given; each one dropped is warned about.
     */
    public static List<class_3955> craftingExamples() {
        List<class_3955> kept = new ArrayList<>();
        Set<class_2960> ids = new HashSet<>();

        for (Supplier<? extends Collection<? extends class_3955>> recipes : EXAMPLES) {
            for (class_3955 recipe : recipes.get()) {
                // This compares exact classes, so subclasses of class_1869 or class_1867 are
                // dropped along with other recipe kinds.
                boolean plain = recipe.getClass() == class_1869.class
                        || recipe.getClass() == class_1867.class;
                if (!plain) {
                    Stope.LOG.warn("Crafting example {} is not a shaped or shapeless recipe; it is not shown",
                            recipe.method_8114());
                } else if (!ids.add(recipe.method_8114())) {
                    Stope.LOG.warn("Crafting example {} is listed twice; it is shown once", recipe.method_8114());
                } else {
                    kept.add(recipe);
                }
            }
        }

        return kept;
    }
}
