// Stand-in for Minecraft 1.20.1's NetworkThreadUtils (yarn net.minecraft.network.NetworkThreadUtils): the game
// moves a packet's handling onto the main thread here; the stand-in host handles packets on its one thread, so
// there is nothing to move.
package net.minecraft;

public final class class_2600 {
    private class_2600() {
    }

    public static <T extends class_2547> void method_11074(class_2596<T> packet, T listener, class_1255<?> executor) {
        // already on the thread that runs the executor's tasks
    }
}
