// Stand-in for Minecraft 1.20.1's EntityTrackingListener (yarn net.minecraft.server.network.EntityTrackingListener):
// a player's end of the connection, as something that is sent packets.
package net.minecraft;

public interface class_5629 {
    class_3222 method_32311();

    void method_14364(class_2596<?> packet);
}
