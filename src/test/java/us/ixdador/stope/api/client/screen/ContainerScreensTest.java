/*
 * Opens a TestMenu screen through the Host harness and drives it with clicks, keys, renders and
 * the mixins' event calls. This checks that the container screen callbacks fire in order and that
 * ContainerScreens reports the image geometry, slots, hover and typing state. The second test
 * records the calls GuiDraw makes for regions, partial bars, fluids and tooltips. The callbacks
 * sit on shared events, so each one filters with ours and ignores screens of other menu types.
 */
package us.ixdador.stope.api.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3612;
import net.minecraft.class_3917;
import net.minecraft.class_465;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.client.ContainerScreenEvents;
import us.ixdador.stope.test.TestMenu;
import us.ixdador.stope.test.TestScreen;

class ContainerScreensTest {
    private static final Host HOST = Host.get();
    /**
     * A menu type of this test's own, which ours uses to pick out its screens.
     */
    private static final class_3917<TestMenu> TYPE = TestMenu.type("screens");

    private static boolean ours(class_465<?> screen) {
        return screen.method_17577() instanceof TestMenu menu && menu.stope$menuType() == TYPE;
    }

    private static String slot(class_1735 slot) {
        return slot == null ? "none" : "slot " + slot.field_7874;
    }

    @Test
    void theCallbacksFireFromTheScreenEventsAndTheMixinsCalls() {
        List<String> seen = new ArrayList<>();
        class_342 search = new class_342(HOST.client.field_1772, 0, 0, 80, 12, class_2561.method_43470("search"));
        // Init adds the search box, which the click outside the slots later focuses.
        ContainerScreenInitCallback.EVENT.register((screen, widgets) -> {
            if (ours(screen)) {
                seen.add("init at " + ContainerScreens.left(screen));
                widgets.add(search);
            }
        });
        // Because ArrayList.add returns true, the && chain records every click and claims it only
        // when it lands on a slot.
        ContainerClickCallback.EVENT.register((screen, slot, x, y, button) ->
            ours(screen) && seen.add("click " + slot(slot) + " " + button) && slot != null);
        // A held key is marked again, read from ContainerScreens.isKeyRepeat.
        ContainerKeyCallback.EVENT.register((screen, slot, key, scancode, modifiers) ->
            ours(screen) && seen.add("key " + key + " " + slot(slot) + (ContainerScreens.isKeyRepeat() ? " again" : "")));
        SlotOverlayCallback.EVENT.register((screen, graphics, slot) -> seen.add("drawn " + slot(slot)));

        TestMenu menu = TestMenu.open(TYPE, 9);
        TestScreen screen = (TestScreen) HOST.client.field_1755;
        // The image is 176 by 166 with its corner at 339, 157. The positions below are offsets
        // from that corner.
        assertEquals(List.of(339, 157, 176, 166), List.of(ContainerScreens.left(screen), ContainerScreens.top(screen),
            ContainerScreens.imageWidth(screen), ContainerScreens.imageHeight(screen)));
        assertSame(menu.method_7611(1), ContainerScreens.slotAt(screen, 339 + 26, 157 + 18));
        // Over slot 1 the callback claims the click and mouseButton returns false. At 5, 5 no slot
        // is hit, and the click reaches the search box, which starts typing.
        assertFalse(HOST.mouseButton(339 + 26, 157 + 18, 0, true));
        assertTrue(HOST.mouseButton(5, 5, 0, true));
        assertTrue(ContainerScreens.isTyping(screen));
        // Rendering with the mouse at 8, 18 from the corner makes slot 0 the hovered slot used by
        // the key events.
        screen.method_25394(new class_332(), 339 + 8, 157 + 18, 0);
        assertSame(menu.method_7611(0), ContainerScreens.hoveredSlot(screen));
        // Press, press again, release, press: only the second press while the key is held is a
        // repeat, giving key, key again, key.
        HOST.key(65, 30, 0, true);
        HOST.key(65, 30, 0, true);
        HOST.key(65, 30, 0, false);
        HOST.key(65, 30, 0, true);
        ContainerScreenEvents.slotDrawn(screen, new class_332(), menu.method_7611(2));
        // With the image moved to a left of 300, beforeRender runs the init callbacks again. The
        // search box is still listed only once afterwards.
        screen.moveLeft(300);
        ContainerScreenEvents.beforeRender(screen);

        assertEquals(List.of("init at 339", "click slot 1 0", "click none 0", "key 65 slot 0", "key 65 slot 0 again",
            "key 65 slot 0", "drawn slot 2", "init at 300"), seen);
        assertEquals(List.of(search), screen.method_25396());
        // Clearing focus ends typing. 0, 0 lies outside the image, so slotAt finds no slot there.
        screen.method_25395(null);
        assertFalse(ContainerScreens.isTyping(screen));
        assertNull(ContainerScreens.slotAt(screen, 0, 0));
    }

    @Test
    void regionsBarsFluidsAndTooltipsDrawTheirComputedParts() {
        class_332 graphics = new class_332();
        class_2960 gauge = new class_2960("stopetest", "textures/gui/gauge.png");
        // A 16 by 40 region at 10, 20 of a 256 square texture. of256 refuses one that would pass
        // 256, as 241 plus 16 does.
        GuiRegion region = GuiRegion.of256(gauge, 10, 20, 16, 40);
        List<class_2561> lines = List.of(class_2561.method_43470("full"));
        GuiDraw.region(graphics, region, 5, 6);
        // Half of 16 gives width 8. 0.01 of 16 leaves no width and draws nothing. A quarter of 40
        // from the bottom is height 10, drawn 30 lower at y 36 and v 50.
        GuiDraw.barFromLeft(graphics, region, 5, 6, 0.5f);
        GuiDraw.barFromLeft(graphics, region, 5, 6, 0.01f);
        GuiDraw.barFromBottom(graphics, region, 5, 6, 0.25f);
        // 0.625 of 32 is 20 pixels, so the drawing is clipped to 10, 22 through 30, 42. Water
        // tiles of 16 go at x 10 and 26, bottom row y 26 first and then y 10, and the clip is
        // ended.
        GuiDraw.fluidFromBottom(graphics, new FluidAmount(class_3612.field_15910, null, 1000), new GuiArea(10, 10, 20, 32), 0.625f);
        // An empty fluid draws nothing, even at full, as does an empty tooltip list.
        GuiDraw.fluidFromBottom(graphics, FluidAmount.EMPTY, new GuiArea(10, 10, 20, 32), 1);
        GuiDraw.tooltip(graphics, lines, 3, 4);
        GuiDraw.tooltip(graphics, List.of(), 3, 4);

        String water = "Sprite{minecraft:block/water_still in minecraft:textures/atlas/blocks.png}";
        assertEquals(List.of("method_25290[" + gauge + ", 5, 6, 10.0, 20.0, 16, 40, 256, 256]",
            "method_25290[" + gauge + ", 5, 6, 10.0, 20.0, 8, 40, 256, 256]",
            "method_25290[" + gauge + ", 5, 36, 10.0, 50.0, 16, 10, 256, 256]",
            "method_44379[10, 22, 30, 42]", "method_25298[10, 26, 0, 16, 16, " + water + "]",
            "method_25298[26, 26, 0, 16, 16, " + water + "]", "method_25298[10, 10, 0, 16, 16, " + water + "]",
            "method_25298[26, 10, 0, 16, 16, " + water + "]", "method_44380[]", "method_51434[" + lines + ", 3, 4]"),
            graphics.calls.stream().map(call -> call.name() + call.arguments()).toList());
        assertThrows(IllegalArgumentException.class, () -> GuiRegion.of256(gauge, 241, 0, 16, 16));
        // An area with no width is refused.
        assertThrows(IllegalArgumentException.class, () -> new GuiArea(0, 0, 0, 5));
    }
}
