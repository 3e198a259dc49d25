// Stand-in for Minecraft 1.20.1's BlockEntityUpdateS2CPacket (yarn
// net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket): holds a block entity's update tag, taken
// from the block entity's initial chunk data; an empty tag is held as none, as the game does.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2622 implements class_2596<class_2602> {
    /**
     * Position and type are not kept, unlike Minecraft's packet, which carries both.
     */
    private final @Nullable class_2487 nbt;

    private class_2622(class_2487 nbt) {
        this.nbt = nbt.method_33133() ? null : nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_16887());
    }

    public @Nullable class_2487 method_11290() {
        return nbt;
    }
}
