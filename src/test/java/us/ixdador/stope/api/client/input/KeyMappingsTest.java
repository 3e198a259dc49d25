/*
 * Tests KeyMappings and KeyDefault. The first test covers registration through Fabric's key
 * binding helper, click counting, key and mouse matching, the unbound display name, and the rule
 * that an in-game key is not held while a screen is open. The second covers the range checks on
 * key and mouse defaults and the rule that an id registers once.
 */
package us.ixdador.stope.api.client.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyMappingsTest {
    private static final class_2960 CATEGORY = new class_2960("stopetest", "input");

    @Test
    void aRegisteredKeyIsBoundThroughFabricAndReadsItsBinding() {
        Host host = Host.get();
        // Three mappings with a keyboard default, a mouse default and no default, under different
        // contexts, cover each way a binding is read below.
        MappedKey zoom = KeyMappings.register(new class_2960("stopetest", "input_zoom"), CATEGORY, KeyContext.IN_GAME,
                KeyDefault.key(GLFW.GLFW_KEY_Z));
        MappedKey look = KeyMappings.register(new class_2960("stopetest", "input_look"), CATEGORY, KeyContext.ANYWHERE,
                KeyDefault.mouse(GLFW.GLFW_MOUSE_BUTTON_4));
        MappedKey none = KeyMappings.register(new class_2960("stopetest", "input_none"), CATEGORY, KeyContext.ANYWHERE,
                KeyDefault.unbound());

        // Fabric's registered bindings must include one whose text starts with the key name built
        // from the id and the category.
        assertTrue(KeyBindingHelper.getRegistered().stream().anyMatch(
                binding -> binding.toString().startsWith("key.stopetest.input_zoom (key.categories.stopetest.input)")));
        class_3675.class_306 z = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_Z);
        // A press on Z counts one click, which consumeClick uses up; the second call finds none
        // left.
        class_304.method_1420(z);
        assertTrue(zoom.consumeClick());
        assertFalse(zoom.consumeClick());
        // The interface's order: the scan code, then the key code.
        assertTrue(zoom.matchesKey(44, GLFW.GLFW_KEY_Z));
        assertFalse(zoom.matchesKey(GLFW.GLFW_KEY_Z, 44));
        assertTrue(look.matchesMouse(GLFW.GLFW_MOUSE_BUTTON_4));
        // Passing a mouse button code as a key code does not match the mouse binding.
        assertFalse(look.matchesKey(0, GLFW.GLFW_MOUSE_BUTTON_4));
        // An unbound mapping shows the unknown key name.
        assertEquals("key.keyboard.unknown", none.displayName().getString());

        // An in-game key is not held while a screen is open.
        host.client.method_1507(new class_442());
        // The key is released again after the check, so its pressed state does not carry into
        // other tests.
        class_304.method_1416(z, true);
        assertFalse(zoom.isHeld());
        class_304.method_1416(z, false);
    }

    @Test
    void defaultsKeepToGlfwRangesAndAnIdRegistersOnce() {
        // Keyboard defaults accept 32 to 348 and mouse defaults 0 to 7; each bound is checked from
        // both sides.
        assertThrows(IllegalArgumentException.class, () -> KeyDefault.key(31));
        assertThrows(IllegalArgumentException.class, () -> KeyDefault.key(349));
        assertThrows(IllegalArgumentException.class, () -> KeyDefault.mouse(-1));
        assertThrows(IllegalArgumentException.class, () -> KeyDefault.mouse(8));
        KeyDefault.key(32);
        KeyDefault.key(348);
        KeyDefault.mouse(0);
        KeyDefault.mouse(7);

        class_2960 id = new class_2960("stopetest", "input_twice");
        KeyMappings.register(id, CATEGORY, KeyContext.IN_SCREEN, KeyDefault.key(GLFW.GLFW_KEY_X));
        // Registering the same id again throws even with a different default key.
        assertThrows(IllegalStateException.class,
                () -> KeyMappings.register(id, CATEGORY, KeyContext.IN_SCREEN, KeyDefault.key(GLFW.GLFW_KEY_Y)));
    }
}
