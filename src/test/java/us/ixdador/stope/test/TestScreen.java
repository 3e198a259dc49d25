/*
 * Exposes the container screen's inherited position, size, hovered slot, slot lookup and widget
 * methods through Stope's two accessor interfaces. Stope's screen code can then treat it like any
 * screen the mixins reach, and moveLeft shifts the panel in place.
 */
package us.ixdador.stope.test;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_465;
import net.minecraft.class_6379;

import us.ixdador.stope.impl.client.mixin.AbstractContainerScreenAccessor;
import us.ixdador.stope.impl.client.mixin.ScreenAccessor;

/** The screen bound to {@link TestMenu}, with the accessors Stope's mixins add to every screen, as they do. */
public class TestScreen extends class_465<TestMenu> implements AbstractContainerScreenAccessor, ScreenAccessor {
    public TestScreen(TestMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    /** Moves the panel without a new init, as the recipe book does. */
    public void moveLeft(int left) {
        // Only the left edge changes while top, size and slots stay as they were, so readers of
        // stope$leftPos see a panel that moved after init.
        field_2776 = left;
    }

    @Override
    public int stope$leftPos() {
        return field_2776;
    }

    @Override
    public int stope$topPos() {
        return field_2800;
    }

    @Override
    public int stope$imageWidth() {
        return field_2792;
    }

    @Override
    public int stope$imageHeight() {
        return field_2779;
    }

    @Override
    public class_1735 stope$hoveredSlot() {
        return field_2787;
    }

    @Override
    public class_1735 stope$findSlot(double mouseX, double mouseY) {
        // Slot lookup is passed straight to the inherited method.
        return method_2386(mouseX, mouseY);
    }

    @Override
    public <T extends class_364 & class_4068 & class_6379> T stope$addRenderableWidget(T widget) {
        return method_37063(widget);
    }

    @Override
    public void stope$removeWidget(class_364 widget) {
        method_37066(widget);
    }
}
