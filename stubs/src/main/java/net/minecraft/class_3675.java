// Stand-in for Minecraft 1.20.1's InputUtil (yarn net.minecraft.client.util.InputUtil), its Key and Type:
// keys by kind and code, compared for real. With no GLFW window here, a key counts as held while a key
// binding press (class_304.method_1416) says so.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3675 {
    public static final class_306 field_16237 = new class_306(class_307.field_1668, -1);
    static final Set<class_306> HELD = ConcurrentHashMap.newKeySet();

    private class_3675() {
    }

    public static boolean method_15987(long window, int code) {
        return HELD.contains(new class_306(class_307.field_1668, code));
    }

    public enum class_307 {
        field_1668("key.keyboard"),
        field_1671("scancode"),
        field_1672("key.mouse");

        private final String prefix;

        class_307(String prefix) {
            this.prefix = prefix;
        }

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }

    public static final class class_306 {
        private final class_307 category;
        private final int code;

        class_306(class_307 category, int code) {
            this.category = category;
            this.code = code;
        }

        public class_307 method_1442() {
            return category;
        }

        public int method_1444() {
            return code;
        }

        // The game names keys in the player's language; here a key is named by its kind and code.
        public class_2561 method_27445() {
            return class_2561.method_43471(code == -1 ? "key.keyboard.unknown" : category.prefix + "." + code);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof class_306 key && category == key.category && code == key.code;
        }

        @Override
        public int hashCode() {
            return 31 * category.hashCode() + code;
        }

        @Override
        public String toString() {
            return category.prefix + "." + code;
        }
    }
}
