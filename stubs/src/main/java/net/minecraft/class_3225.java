// Stand-in for Minecraft 1.20.1's ServerPlayerInteractionManager (yarn net.minecraft.server.network
// .ServerPlayerInteractionManager): the player's world and game mode for real. Breaking a block tells the block, wears a
// survival player's held tool and breaks it in the world (dropping it for survival players); using an item on a block
// asks Fabric's UseBlockCallback, as Fabric's hook does, and the game's own use is not rebuilt.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    protected class_3218 field_14007;
    protected final class_3222 field_14008;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = player.method_51469();
    }

    public class_1934 method_14257() {
        return gameMode;
    }

    public boolean method_30118(class_1934 gameMode) {
        if (gameMode == this.gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        return true;
    }

    /**
     * No checks on whether the player may mine are made here. Drops come from breaking with drops
     * on, not from the block's afterBreak with the held tool, so enchantments and block entities
     * play no part.
     */
    public boolean method_14266(class_2338 pos) {
        class_2680 state = field_14007.method_8320(pos);
        state.method_26204().method_9576(field_14007, pos, state, field_14008);
        boolean creative = field_14008.method_7337();
        if (!creative) {
            field_14008.method_6047().method_7952(field_14007, state, pos, field_14008);
        }
        return field_14007.method_22352(pos, !creative);
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        // Fabric's hook asks UseBlockCallback first; the game's own use of the block is not rebuilt.
        return UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
    }
}
