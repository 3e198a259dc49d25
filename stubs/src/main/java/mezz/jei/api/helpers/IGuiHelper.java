// Stand-in for JEI's IGuiHelper: makes the drawables Stope asks for. Plain is the helper for whoever plays
// JEI; its drawables draw nothing.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;

import net.minecraft.class_1935;

public interface IGuiHelper {
    IDrawable createDrawableItemLike(class_1935 itemLike);

    IDrawable createAnimatedRecipeArrow(int ticksPerCycle);

    IDrawable getRecipeArrow();

    class Plain implements IGuiHelper {
        @Override
        public IDrawable createDrawableItemLike(class_1935 itemLike) {
            return (graphics, x, y) -> {
            };
        }

        @Override
        public IDrawable createAnimatedRecipeArrow(int ticksPerCycle) {
            return (graphics, x, y) -> {
            };
        }

        @Override
        public IDrawable getRecipeArrow() {
            return (graphics, x, y) -> {
            };
        }
    }
}
