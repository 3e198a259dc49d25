// Stand-in for Minecraft 1.20.1's MinecraftServer (yarn net.minecraft.server.MinecraftServer): the server's parts,
// held for the stand-in host, which builds it with the public no-argument constructor and drives it: addWorld
// adds a level under its own key, advanceTick advances the tick counter, and runTasks (inherited) runs the tasks
// handed to execute. Its save properties and spawn radius are a new world's: survival, a random seed and the
// game's spawn radius of 10. The game's loop, saving and networking are not rebuilt.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1255;
import net.minecraft.class_1863;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5219;
import net.minecraft.class_5268;
import net.minecraft.class_5285;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_60;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer extends class_1255<Runnable> {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final class_2989 advancementLoader = new class_2989();
    private final class_1863 recipeManager = new class_1863();
    private final class_60 lootManager = new class_60();
    private final class_5455.class_6890 registryManager = new class_5455.class_6890();
    private final class_5219 saveProperties = newWorld(new Random().nextLong());
    private final int spawnRadius = 10;
    private int ticks;

    public MinecraftServer() {
        super("Server");
    }

    private static class_5219 newWorld(long seed) {
        class_5285 options = new class_5285(seed, true, false);
        return new class_5219() {
            @Override
            public class_1934 method_210() {
                return class_1934.field_9215;
            }

            @Override
            public class_5285 method_28057() {
                return options;
            }
        };
    }

    public class_60 method_3857() {
        return lootManager;
    }

    public void addWorld(class_3218 world) {
        worlds.put(world.method_27983(), world);
    }

    public @Nullable class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public void advanceTick() {
        ticks++;
    }

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public class_5455.class_6890 method_30611() {
        return registryManager;
    }

    public class_5219 method_27728() {
        return saveProperties;
    }

    public boolean method_19466(GameProfile profile) {
        // a server has no host player; the integrated server, which has one, overrides this
        return false;
    }

    /**
     * The game reads the spawn radius game rule of the given world and gives 10 only for a null
     * world, but this stub ignores the world and always gives 10.
     */
    public int method_3829(class_3218 world) {
        return spawnRadius;
    }

    private static void method_27901(class_3218 world, class_5268 worldProperties, boolean bonusChest, boolean debugWorld) {
        // the game searches the world for a spawn point here (MinecraftServerMixin's target); not rebuilt
    }
}
