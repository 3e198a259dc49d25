// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (yarn net.minecraft.client.network.ClientPlayerEntity): the
// client's player, with its network handler, and the game mode and permission level the server gave it
// (set by the stand-in host). Closing its menu goes back to its own menu and closes the screen, as the
// game's client does. Public constructor for the stand-in host; it stands at the world's origin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    private final class_310 client;
    public final class_634 field_3944;
    public class_1934 mode = class_1934.field_9215;
    public int permissionLevel;

    public class_746(class_310 client, class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
        this.client = client;
        this.field_3944 = networkHandler;
    }

    @Override
    public boolean method_7325() {
        return mode == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() {
        return mode == class_1934.field_9220;
    }

    @Override
    public int method_5691() {
        return permissionLevel;
    }

    @Override
    public void method_7346() {
        // No close packet is sent, unlike the game's client, which first sends one through its
        // network handler.
        field_7512 = field_7498;
        client.method_1507(null);
    }
}
