/*
 * Turns recipes of one category into REI displays and lays them out as widgets, all from a single
 * LayoutSpec. display builds a Display with exactly one input entry per layout input slot and a
 * single output entry. setupDisplay later reads those inputs back by the same index and places
 * them at the layout's coordinates. Both methods therefore depend on inputCount, inputX and inputY
 * staying in step.
 */
package us.ixdador.stope.impl.client.recipeviewer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.minecraft.class_1856;
import net.minecraft.class_1860;

import us.ixdador.stope.impl.recipeviewer.LayoutSpec;
import us.ixdador.stope.impl.recipeviewer.RecipeViewerContent;

/**
 * One Stope recipe category in REI terms. Recipes are translated to REI
 * {@link Display}s on demand and laid out by {@link #setupDisplay}.
 */
final class StopeReiCategory<R extends class_1860<?>> implements DisplayCategory<StopeReiCategory.Display> {

    /**
     * Padding on every side of the layout: the display sizes add 2 * BORDER, and setupDisplay
     * shifts its origin by BORDER, so a 100 pixel wide layout gives a 110 pixel display.
     */
    private static final int BORDER = 5;
    /** Offset of an input slot widget from the position the layout gives. */
    private static final int INPUT_INSET = 1;
    private static final int OUTPUT_INSET = 5; // offset of the larger output slot

    private final CategoryIdentifier<Display> id;
    private final LayoutSpec<R> layout;
    private final Renderer icon;

    /** A recipe laid out as REI inputs and outputs. */
    static final class Display extends BasicDisplay {
        /**
         * Held so getCategoryIdentifier reports the category that built this display.
         */
        private final CategoryIdentifier<Display> category;

        Display(CategoryIdentifier<Display> category, List<EntryIngredient> inputs, List<EntryIngredient> outputs,
                class_1860<?> recipe) {
            // Optional.of throws when method_8114 returns null, so every recipe passed in must
            // yield a value there.
            super(inputs, outputs, Optional.of(recipe.method_8114()));
            this.category = category;
        }

        @Override
        public CategoryIdentifier<?> getCategoryIdentifier() {
            return category;
        }
    }

    StopeReiCategory(RecipeViewerContent.Shown<R> shown) {
        // Built from the same id the plugin later matches station type ids against.
        this.id = CategoryIdentifier.of(shown.id());
        // The layout must list at least one workstation, since get(0) on an empty list throws.
        this.layout = shown.layout();
        // The first workstation is the category icon.
        this.icon = EntryStack.of(VanillaEntryTypes.ITEM,
                new net.minecraft.class_1799(layout.workstations().get(0).get()));
    }

    Display display(R recipe) {
        List<class_1856> ingredients = layout.ingredients().apply(recipe);
        List<EntryIngredient> inputs = new ArrayList<>(layout.inputCount());
        // Always adds inputCount entries, so setupDisplay can call inputs.get(i) for each i below
        // inputCount.
        for (int i = 0; i < layout.inputCount(); i++)
            inputs.add(EntryIngredients.ofIngredient(LayoutSpec.at(ingredients, i)));
        // One output only; setupDisplay reads it back with get(0).
        EntryIngredient output = EntryIngredient.of(EntryStack.of(VanillaEntryTypes.ITEM,
                layout.result().apply(recipe, BasicDisplay.registryAccess())));
        return new Display(id, inputs, List.of(output), recipe);
    }

    @Override
    public CategoryIdentifier<? extends Display> getCategoryIdentifier() {
        return id;
    }

    @Override
    public net.minecraft.class_2561 getTitle() {
        return layout.title();
    }

    @Override
    public Renderer getIcon() {
        return icon;
    }

    @Override
    public int getDisplayWidth(Display display) {
        // The width ignores the display, so every display of a category has the same size.
        return layout.width() + 2 * BORDER;
    }

    @Override
    public int getDisplayHeight() {
        return layout.height() + 2 * BORDER;
    }

    @Override
    public List<Widget> setupDisplay(Display display, Rectangle bounds) {
        int left = bounds.x + BORDER, top = bounds.y + BORDER;
        List<Widget> widgets = new ArrayList<>();
        widgets.add(Widgets.createRecipeBase(bounds));

        List<EntryIngredient> inputs = display.getInputEntries();
        for (int i = 0; i < layout.inputCount(); i++) {
            // For example, bounds.x 20 and inputX 10 place the slot at 20 + 5 + 10 + 1 = 36.
            widgets.add(Widgets.createSlot(new Point(left + layout.inputX()[i] + INPUT_INSET, top + layout.inputY()[i] + INPUT_INSET))
                    .entries(inputs.get(i))
                    .markInput());
        }
        LayoutSpec.Arrow arrow = layout.arrow();
        // A layout with no arrow draws none.
        if (arrow != null)
            widgets.add(Widgets.createArrow(new Point(left + arrow.x(), top + arrow.y())).animationDurationTicks(arrow.ticks()));
        // The larger inset centres the output slot inside its result background, so outputX 60
        // lands at left + 65.
        Point output = new Point(left + layout.outputX() + OUTPUT_INSET, top + layout.outputY() + OUTPUT_INSET);
        widgets.add(Widgets.createResultSlotBackground(output));
        // The slot's own background is disabled because the result-slot background is already
        // drawn at the same point.
        widgets.add(Widgets.createSlot(output).entries(display.getOutputEntries().get(0)).disableBackground().markOutput());
        return widgets;
    }
}
