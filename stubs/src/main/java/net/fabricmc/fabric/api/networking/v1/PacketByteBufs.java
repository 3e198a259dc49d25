// Stand-in for Fabric API's PacketByteBufs: packet buffers over netty heap buffers.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;

public final class PacketByteBufs {
    private PacketByteBufs() {}

    public static class_2540 create() {
        return new class_2540(Unpooled.buffer());
    }

    public static class_2540 empty() {
        return new class_2540(Unpooled.EMPTY_BUFFER);
    }

    /** A new buffer holding the readable bytes of {@code buffer}; neither index of {@code buffer} moves. */
    public static class_2540 copy(ByteBuf buffer) {
        return new class_2540(buffer.copy());
    }
}
