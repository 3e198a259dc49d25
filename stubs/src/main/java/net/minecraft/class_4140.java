// Stand-in for Minecraft 1.20.1's MemoryModuleType (yarn net.minecraft.entity.ai.brain.MemoryModuleType): the memory
// types the project names, each with the type of value it holds and its name.
package net.minecraft;

import java.util.UUID;

public class class_4140<U> {
    public static final class_4140<class_4142> field_18445 = new class_4140<>("walk_target");
    public static final class_4140<class_4115> field_18446 = new class_4140<>("look_target");
    public static final class_4140<UUID> field_22333 = new class_4140<>("angry_at");
    public static final class_4140<class_1309> field_22355 = new class_4140<>("attack_target");
    public static final class_4140<class_1309> field_22357 = new class_4140<>("avoid_target");
    public static final class_4140<Integer> field_33483 = new class_4140<>("ram_cooldown_ticks");
    public static final class_4140<class_243> field_33484 = new class_4140<>("ram_target");
    public static final class_4140<Boolean> field_39408 = new class_4140<>("is_panicking");

    private final String name;

    /**
     * These types are not put in the game's memory module registry; the name serves only for
     * toString.
     */
    private class_4140(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
