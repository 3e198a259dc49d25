// Stand-in for Minecraft 1.20.1's ClientConnection (yarn net.minecraft.network.ClientConnection): a netty handler
// for one connection, with no real networking: received packets are not handled. Disconnecting records the reason
// and closes the channel the connection joined.
package net.minecraft;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.jetbrains.annotations.Nullable;

public class class_2535 extends SimpleChannelInboundHandler<class_2596<?>> {
    private @Nullable Channel channel;
    private @Nullable class_2561 disconnectReason;

    public class_2535(class_2598 side) {
    }

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        super.channelActive(context);
        channel = context.channel();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, class_2596<?> packet) {
        // the game's packet handling is not rebuilt
    }

    public void method_10747(class_2561 reason) {
        // The reason is always kept and the close is not awaited; the game's records it only after
        // awaiting the close of an open channel.
        disconnectReason = reason;
        if (channel != null && channel.isOpen()) {
            channel.close();
        }
    }

    public @Nullable class_2561 method_10748() {
        return disconnectReason;
    }
}
