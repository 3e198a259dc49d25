// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (yarn
// net.minecraft.client.network.ClientPlayNetworkHandler): the connection's enabled features, set by the stand-in host,
// and a block entity update read into its block entity. Sending chat commands and real networking are not rebuilt.
package net.minecraft;

public class class_634 {
    private final class_7699 features;

    public class_634(class_7699 features) {
        this.features = features;
    }

    public void method_45730(String command) {
    }

    public class_7699 method_45735() {
        return features;
    }

    // Reads a block entity update packet's data into the block entity it names.
    private void method_38542(class_2622 packet, class_2586 blockEntity) {
        class_2487 nbt = packet.method_11290();
        if (nbt != null) {
            blockEntity.method_11014(nbt);
        }
    }
}
