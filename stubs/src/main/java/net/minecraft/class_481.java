// Stand-in for Minecraft 1.20.1's CreativeInventoryScreen (yarn
// net.minecraft.client.gui.screen.ingame.CreativeInventoryScreen): a handled screen over the player's own
// menu that keeps whether its inventory tab is the one shown; the tabs' item lists and drawing are not
// rebuilt.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    /** Whether the player's inventory tab, rather than an item tab, is the one shown. */
    public boolean inventoryTabShown;

    public class_481(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43473());
    }

    public boolean method_47424() {
        return inventoryTabShown;
    }
}
