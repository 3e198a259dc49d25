// Stand-in for EMI's WidgetHolder: what a recipe adds its widgets to.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;

public interface WidgetHolder {
    SlotWidget addSlot(EmiIngredient stack, int x, int y);

    FillingArrowWidget addFillingArrow(int x, int y, int time);

    TextureWidget addTexture(EmiTexture texture, int x, int y);
}
