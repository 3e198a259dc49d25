// Stand-in for EMI's WidgetHolder. Recorder keeps every widget a recipe adds, in order.
package dev.emi.emi.api.widget;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;

public interface WidgetHolder {
    SlotWidget addSlot(EmiIngredient stack, int x, int y);

    FillingArrowWidget addFillingArrow(int x, int y, int time);

    TextureWidget addTexture(EmiTexture texture, int x, int y);

    class Recorder implements WidgetHolder {
        public final List<Widget> widgets = new ArrayList<>();

        @Override
        public SlotWidget addSlot(EmiIngredient stack, int x, int y) {
            return add(new SlotWidget(stack, x, y));
        }

        @Override
        public FillingArrowWidget addFillingArrow(int x, int y, int time) {
            return add(new FillingArrowWidget(x, y, time));
        }

        @Override
        public TextureWidget addTexture(EmiTexture texture, int x, int y) {
            return add(new TextureWidget(texture, x, y));
        }

        private <W extends Widget> W add(W widget) {
            widgets.add(widget);
            return widget;
        }
    }
}
