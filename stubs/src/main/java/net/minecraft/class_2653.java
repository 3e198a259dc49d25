// Stand-in for Minecraft 1.20.1's ScreenHandlerSlotUpdateS2CPacket (yarn
// net.minecraft.network.packet.s2c.play.ScreenHandlerSlotUpdateS2CPacket): holds a menu's sync id, a slot index
// and a copy of the slot's stack.
package net.minecraft;

public class class_2653 implements class_2596<class_2602> {
    private final int syncId;
    private final int slot;
    private final class_1799 stack;

    /**
     * The revision is dropped here, unlike Minecraft's packet, which keeps it.
     */
    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.slot = slot;
        this.stack = stack.method_7972();
    }

    public int method_11452() {
        return syncId;
    }

    public int method_11450() {
        return slot;
    }

    public class_1799 method_11449() {
        return stack;
    }
}
