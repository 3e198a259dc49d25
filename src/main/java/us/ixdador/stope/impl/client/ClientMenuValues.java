package us.ixdador.stope.impl.client;

import net.minecraft.class_310;
import net.minecraft.class_746;

import us.ixdador.stope.api.client.network.ClientNetworking;
import us.ixdador.stope.impl.menu.MenuValueSync;

/**
 * The client's side of {@link MenuValueSync}: received values are applied to the player's open menu.
 */
public final class ClientMenuValues {
    private ClientMenuValues() {
    }

    /**
     * Registers the receivers for {@link MenuValueSync#VALUES} and {@link MenuValueSync#FLUIDS}.
     */
    public static void init() {
        ClientNetworking.receive(MenuValueSync.VALUES, message -> {
            class_746 player = class_310.method_1551().field_1724;
            // A message that arrives before the player exists, or one of another kind, is dropped.
            if (player != null && message instanceof MenuValueSync.Received received) {
                MenuValueSync.apply(player.field_7512, received);
            }
        });
        ClientNetworking.receive(MenuValueSync.FLUIDS, message -> {
            class_746 player = class_310.method_1551().field_1724;
            // Only FluidsReceived is applied from this packet type.
            if (player != null && message instanceof MenuValueSync.FluidsReceived received) {
                MenuValueSync.apply(player.field_7512, received);
            }
        });
    }
}
