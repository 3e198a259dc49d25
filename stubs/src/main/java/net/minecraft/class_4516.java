// Stand-in for Minecraft 1.20.1's TestContext (yarn net.minecraft.test.TestContext): what a game test function is given:
// its test, the test's world, positions relative to the test's structure origin (rotation is not rebuilt),
// assertions and a mock creative player. field_20558 is protected so a test's subclass can implement the project's
// accessor, as its mixin does.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_4516 {
    protected final class_4517 field_20558;

    public class_4516(class_4517 test) {
        this.field_20558 = test;
    }

    public class_3218 method_35943() {
        return field_20558.world();
    }

    public class_2338 method_36052(class_2338 relative) {
        class_2338 origin = field_20558.origin();
        return new class_2338(origin.method_10263() + relative.method_10263(),
                origin.method_10264() + relative.method_10264(), origin.method_10260() + relative.method_10260());
    }

    public void method_46226(boolean condition, String message) {
        if (!condition) {
            throw new class_4512(message);
        }
    }

    public void method_49994(boolean condition, String message) {
        method_46226(!condition, message);
    }

    public class_1657 method_36021() {
        GameProfile profile = new GameProfile(UUID.randomUUID(), "test-mock-player");
        return new class_1657(method_35943(), class_2338.field_10980, 0.0F, profile) {
            @Override
            public boolean method_7325() {
                return false;
            }

            @Override
            public boolean method_7337() {
                return true;
            }
        };
    }
}
