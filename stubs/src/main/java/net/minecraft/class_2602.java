// Stand-in for Minecraft 1.20.1's ClientPlayPacketListener (yarn
// net.minecraft.network.listener.ClientPlayPacketListener): the client's handlers of the play packets that Stope
// hooks (full inventory contents and a single slot).
package net.minecraft;

public interface class_2602 extends class_2547 {
    void method_11153(class_2649 packet);

    void method_11109(class_2653 packet);
}
