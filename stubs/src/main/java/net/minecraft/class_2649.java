// Stand-in for Minecraft 1.20.1's InventoryS2CPacket (yarn net.minecraft.network.packet.s2c.play.InventoryS2CPacket):
// holds a menu's sync id and a copy of its slot contents.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2649 implements class_2596<class_2602> {
    private final int syncId;
    private final List<class_1799> contents = new ArrayList<>();

    /**
     * Revision and cursor stack are dropped here, unlike Minecraft's packet, which keeps both.
     */
    public class_2649(int syncId, int revision, class_2371<class_1799> contents, class_1799 cursorStack) {
        this.syncId = syncId;
        for (class_1799 stack : contents) {
            this.contents.add(stack.method_7972());
        }
    }

    public int method_11440() {
        return syncId;
    }

    public List<class_1799> method_11441() {
        return contents;
    }
}
