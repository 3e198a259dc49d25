// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (yarn net.minecraft.server.network.ServerPlayerEntity): the
// server, the game mode (kept by its interaction manager, survival at first), the advancement tracker (made on first
// use from the server's loaded advancements), the connection's handler (set by the host when the player joins) and
// whether it disconnected. Opening a menu asks the factory for it under the next sync id and makes it the current
// menu; a connected client is told, as by the game's opening packet (with the bytes Fabric's extended factory
// writes), and opens it on its own thread. The host gives permission level 4 to the server's host player, none to
// others.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    public class_3244 field_13987;
    private @Nullable class_2985 advancementTracker;
    private int screenHandlerSyncId;
    private boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, world.method_43126(), 0.0F, profile);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2985 method_14236() {
        if (advancementTracker == null) {
            advancementTracker = new class_2985(field_13995.method_3851(), this);
        }
        return advancementTracker;
    }

    /**
     * Only the interaction manager's mode changes here; the game also updates the player's
     * abilities and tells the clients of the new mode.
     */
    public boolean method_7336(class_1934 gameMode) {
        return field_13974.method_30118(gameMode);
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() {
        return field_13974.method_14257() == class_1934.field_9220;
    }

    @Override
    public int method_5691() {
        return field_13995.method_19466(method_7334()) ? 4 : 0;
    }

    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 menu = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        // A null menu only gives empty here; the game also tells a spectator, in red, that the
        // container can't be opened.
        if (menu == null) {
            return OptionalInt.empty();
        }
        field_7512 = menu;
        if (LocalConnection.isConnected(this)) {
            class_2540 bytes = PacketByteBufs.create();
            if (factory instanceof ExtendedScreenHandlerFactory extended) {
                extended.writeScreenOpeningData(this, bytes);
            }
            class_3917<?> type = menu.method_17358();
            int syncId = screenHandlerSyncId;
            class_2561 title = factory.method_5476();
            class_310.method_1551().execute(() -> class_3929.open(type, syncId, title, bytes));
        }
        return OptionalInt.of(screenHandlerSyncId);
    }

    /**
     * Nothing here ever sets disconnected, so this is always false.
     */
    public boolean method_14239() {
        return disconnected;
    }

}
