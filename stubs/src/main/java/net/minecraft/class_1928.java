// Stand-in for Minecraft 1.20.1's GameRules (yarn net.minecraft.world.GameRules): boolean rules by key with their
// default values, read and set for real; the commands and change callbacks are not rebuilt.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_1928 {
    private static final Map<class_4313<?>, Boolean> BOOLEAN_DEFAULTS = new LinkedHashMap<>();

    public static final class_4313<class_4310> field_19388 = register("mobGriefing", true);
    public static final class_4313<class_4310> field_19390 = register("doMobSpawning", true);
    public static final class_4313<class_4310> field_19396 = register("doDaylightCycle", true);
    public static final class_4313<class_4310> field_19400 = register("sendCommandFeedback", true);

    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() {
        BOOLEAN_DEFAULTS.forEach((key, value) -> rules.put(key, new class_4310(value)));
    }

    private static class_4313<class_4310> register(String name, boolean defaultValue) {
        class_4313<class_4310> key = new class_4313<>(name);
        BOOLEAN_DEFAULTS.put(key, defaultValue);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.get(key);
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return method_20746(key).method_20753();
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final String name;

        class_4313(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        class_4310(boolean value) {
            this.value = value;
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, @Nullable MinecraftServer server) {
            // The server is ignored and only the value changes; the game's rule also runs its
            // change callback with the server.
            this.value = value;
        }
    }
}
