// Stand-in for Minecraft 1.20.1's ClientConnection (yarn net.minecraft.network.ClientConnection): a netty handler
// for one connection, with no real networking. Sending writes the packet to its channel (an EmbeddedChannel keeps
// it among its outbound messages), or keeps it queued until the connection joins a channel; received packets are
// not handled. Disconnecting records the reason and closes the channel.
package net.minecraft;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_2535 extends SimpleChannelInboundHandler<class_2596<?>> {
    private final List<class_2596<?>> queued = new ArrayList<>();
    private @Nullable Channel channel;
    private @Nullable class_2561 disconnectReason;

    public class_2535(class_2598 side) {
    }

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        super.channelActive(context);
        channel = context.channel();
        for (class_2596<?> packet : queued) {
            channel.write(packet);
        }
        queued.clear();
        channel.flush();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, class_2596<?> packet) {
        // the game's packet handling is not rebuilt
    }

    public void method_10743(class_2596<?> packet) {
        if (channel != null && channel.isOpen()) {
            channel.writeAndFlush(packet);
        } else {
            queued.add(packet);
        }
    }

    public void method_10747(class_2561 reason) {
        disconnectReason = reason;
        if (channel != null && channel.isOpen()) {
            channel.close();
        }
    }

    public @Nullable class_2561 method_10748() {
        return disconnectReason;
    }
}
