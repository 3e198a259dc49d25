// Stand-in for Minecraft 1.20.1's BoatDispenserBehavior (yarn net.minecraft.block.dispenser.BoatDispenserBehavior):
// takes the boat type and chest flag; placing the boat is not rebuilt.
package net.minecraft;

public class class_2967 extends class_2347 {
    /**
     * Both arguments are dropped, while the game's behavior keeps them to choose the boat it
     * places.
     */
    public class_2967(class_1690.class_1692 type, boolean chest) {
    }
}
