// Stand-in for Minecraft 1.20.1's LevelInfo (yarn net.minecraft.world.level.LevelInfo): the settings a new world is
// created with; they are taken, and creating the world from them is the stand-in host's part.
package net.minecraft;

public class class_1940 {
    /**
     * Every argument is dropped; the game's LevelInfo stores each one for its getters.
     */
    public class_1940(String name, class_1934 gameMode, boolean hardcore, class_1267 difficulty, boolean allowCommands,
            class_1928 gameRules, class_7712 dataConfiguration) {
    }
}
