// Stand-in for Minecraft 1.20.1's KeyBinding (yarn net.minecraft.client.option.KeyBinding): a named binding to
// a key, with its held state and count of presses not yet consumed, for real. The game's keyboard and
// mouse handlers call method_1420 and method_1416 on input; the stand-in host and tests call them the same
// way.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> BY_KEY = new ConcurrentHashMap<>();
    private final String translationKey;
    private final String category;
    private final class_3675.class_306 field_1655;
    private boolean pressed;
    private int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.field_1655 = type.method_1447(code);
        // Only the key map is filled here; the game also indexes each binding by its translation
        // key and records its category.
        BY_KEY.put(field_1655, this);
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) {
            binding.field_1661++;
        }
    }

    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        if (pressed) {
            class_3675.HELD.add(key);
        } else {
            class_3675.HELD.remove(key);
        }
        class_304 binding = BY_KEY.get(key);
        if (binding != null) {
            binding.pressed = pressed;
        }
    }

    public boolean method_1434() {
        return pressed;
    }

    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == class_3675.field_16237.method_1444()) {
            return field_1655.method_1442() == class_3675.class_307.field_1671 && field_1655.method_1444() == scanCode;
        }
        return field_1655.method_1442() == class_3675.class_307.field_1668 && field_1655.method_1444() == keyCode;
    }

    public boolean method_1433(int button) {
        return field_1655.method_1442() == class_3675.class_307.field_1672 && field_1655.method_1444() == button;
    }

    public class_2561 method_16007() {
        return field_1655.method_27445();
    }

    @Override
    public String toString() {
        return translationKey + " (" + category + ") " + field_1655;
    }
}
