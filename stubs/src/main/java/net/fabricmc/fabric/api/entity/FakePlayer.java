// Stand-in for Fabric API's FakePlayer: a server player with no client behind it, one per level and profile.
package net.fabricmc.fabric.api.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FakePlayer extends class_3222 {
    /**
     * Players are held strongly and never removed, so each level and profile keeps its player;
     * Fabric API's cache holds them weakly.
     */
    private static final Map<Key, FakePlayer> PLAYERS = new ConcurrentHashMap<>();

    protected FakePlayer(class_3218 level, GameProfile profile) {
        super(level.method_8503(), level, profile);
    }

    public static FakePlayer get(class_3218 level, GameProfile profile) {
        return PLAYERS.computeIfAbsent(new Key(level, profile), key -> new FakePlayer(level, profile));
    }

    private record Key(class_3218 level, GameProfile profile) {
    }
}
