/*
 * Hands out one fake player per level and profile, creating it on the first request and returning
 * the same instance afterwards. Listeners registered when the class is initialized drop a level's
 * entries when that level unloads and empty the whole cache when the server stops. Levels are
 * keyed by object identity, while profiles within a level are matched by GameProfile equality.
 */
package us.ixdador.stope.impl.platform.fabric;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.class_3218;

import us.ixdador.stope.impl.platform.ServerHooks;

public final class FabricFakePlayers {
    private FabricFakePlayers() {}

    private static final class StopeFakePlayer extends FakePlayer {
        StopeFakePlayer(class_3218 level, GameProfile profile) {
            super(level, profile);
        }
    }

    /**
     * Outer map keyed by level identity, inner map by profile equality; inner maps are created
     * lazily by get.
     */
    private static final Map<class_3218, Map<GameProfile, FakePlayer>> players = new IdentityHashMap<>();

    static {
        ServerHooks.levelUnloadedListeners.register(FabricFakePlayers::release);
        ServerHooks.serverStoppedListeners.register(server -> players.clear());
    }

    public static FakePlayer get(class_3218 level, GameProfile profile) {
        var byProfile = players.get(level);
        if (byProfile == null) {
            byProfile = new HashMap<>();
            players.put(level, byProfile);
        }

        var player = byProfile.get(profile);
        if (player == null) {
            player = new StopeFakePlayer(level, profile);
            byProfile.put(profile, player);
        }

        return player;
    }

    public static void release(class_3218 level) {
        players.remove(level);
    }
}
