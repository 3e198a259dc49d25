// Stand-in for Minecraft 1.20.1's IntegratedServer (yarn net.minecraft.server.integrated.IntegratedServer): the
// server inside the client, a MinecraftServer the stand-in host builds and drives. Public no-arg constructor for
// the stand-in host. Its host is the player of the profile set with setHostProfile (the game sets the client's
// own); none until then.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_1132 extends MinecraftServer {
    @Nullable
    private GameProfile hostProfile;

    public class_1132() {
        super();
    }

    public void setHostProfile(@Nullable GameProfile profile) {
        this.hostProfile = profile;
    }

    @Override
    public boolean method_19466(GameProfile profile) {
        return hostProfile != null && profile.getName().equalsIgnoreCase(hostProfile.getName());
    }
}
