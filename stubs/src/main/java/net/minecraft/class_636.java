// Stand-in for Minecraft 1.20.1's ClientPlayerInteractionManager (yarn
// net.minecraft.client.network.ClientPlayerInteractionManager): a slot click is applied to the player's open
// menu through the menu's own click, as the game's client predicts it (sending it is not rebuilt); breaking a
// block calls the block's break hook and sets air there. Using a block is not
// rebuilt and passes. Public constructor for the stand-in host.
package net.minecraft;

public class class_636 {
    private final class_310 field_3712;

    public class_636(class_310 client) {
        this.field_3712 = client;
    }

    public boolean method_2899(class_2338 pos) {
        class_638 world = field_3712.field_1687;
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        state.method_26204().method_9576(world, pos, state, field_3712.field_1724);
        // Always sets air in this stub; the game's version puts back the fluid left at the
        // position, so a waterlogged block leaves its water.
        return world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
    }

    public void method_2906(int syncId, int slot, int button, class_1713 action, class_1657 player) {
        class_1703 menu = player.field_7512;
        if (syncId != menu.field_7763) {
            return;
        }
        menu.method_7593(slot, button, action, player);
    }

    private class_1269 method_41934(class_746 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }
}
