/*
 * Dispatches server, level, mob, item and player events to their listeners, with one public static
 * Listeners registry per event. Every dispatch method takes the registry's current array from
 * get() and calls each listener in array order. A RuntimeException is caught and handed, with the
 * listener, to that registry's failed method, and the loop moves on. Most events only notify, but
 * four fold the listeners' answers: the two spawn methods thread a position through the listeners
 * in turn, naturalSpawnAllowed stops at the first refusal, and playerUseBlock returns the first
 * result other than field_5811. Apart from the registries, the class keeps no state;
 * EquipmentDrops also reads mobEquipmentDropsListeners to skip its work when that registry is
 * empty.
 */
package us.ixdador.stope.impl.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.event.AnimalBredCallback;
import us.ixdador.stope.api.event.CommandRegistrationCallback;
import us.ixdador.stope.api.event.DataPacksReloadedCallback;
import us.ixdador.stope.api.event.ItemExpiredCallback;
import us.ixdador.stope.api.event.ItemPickedUpCallback;
import us.ixdador.stope.api.event.LevelTickCallback;
import us.ixdador.stope.api.event.MobEquipmentDropsCallback;
import us.ixdador.stope.api.event.MobFootfallCallback;
import us.ixdador.stope.api.event.MobGroupChangedCallback;
import us.ixdador.stope.api.event.MobGroupMemberKilledCallback;
import us.ixdador.stope.api.event.MobHurtCallback;
import us.ixdador.stope.api.event.MobKilledCallback;
import us.ixdador.stope.api.event.MobTargetChangedCallback;
import us.ixdador.stope.api.event.NaturalSpawnCallback;
import us.ixdador.stope.api.event.PlayerFootfallCallback;
import us.ixdador.stope.api.event.PlayerJoinedCallback;
import us.ixdador.stope.api.event.PlayerMountFootfallCallback;
import us.ixdador.stope.api.event.PlayerSpawnCallback;
import us.ixdador.stope.api.event.PlayerUseBlockCallback;
import us.ixdador.stope.api.event.ReactionStartedCallback;
import us.ixdador.stope.api.event.ServerStartedCallback;
import us.ixdador.stope.api.event.ServerStartingCallback;
import us.ixdador.stope.api.event.TreeGrownCallback;
import us.ixdador.stope.api.event.WorldSpawnCallback;
import us.ixdador.stope.api.group.MobGroup;

/**
 * The fan-out for the callback-shaped events ({@link ServerStartingCallback},
 * {@link LevelTickCallback}, ...). Each event's listeners are held in a {@code Listeners}
 * registry, and every listener is invoked under its isolation, so one throwing listener does not
 * break the event for the others.
 */
public final class CallbackEvents {
    /**
     * Private, so the class is used only through its static fields and methods.
     */
    private CallbackEvents() {}

    /**
     * Each registry is given the callback's name and a zero-length array of its type. The fields
     * are public so code outside this class can read them, as EquipmentDrops does before building
     * a drops object.
     */
    public static final Listeners<ServerStartingCallback> serverStartingListeners =
            new Listeners<>("ServerStartingCallback", new ServerStartingCallback[0]);
    public static final Listeners<ServerStartedCallback> serverStartedListeners =
            new Listeners<>("ServerStartedCallback", new ServerStartedCallback[0]);
    public static final Listeners<DataPacksReloadedCallback> dataPacksReloadedListeners =
            new Listeners<>("DataPacksReloadedCallback", new DataPacksReloadedCallback[0]);
    public static final Listeners<LevelTickCallback> levelTickListeners =
            new Listeners<>("LevelTickCallback", new LevelTickCallback[0]);
    public static final Listeners<CommandRegistrationCallback> commandRegistrationListeners =
            new Listeners<>("CommandRegistrationCallback", new CommandRegistrationCallback[0]);
    public static final Listeners<AnimalBredCallback> animalBredListeners =
            new Listeners<>("AnimalBredCallback", new AnimalBredCallback[0]);
    public static final Listeners<MobFootfallCallback> mobFootfallListeners =
            new Listeners<>("MobFootfallCallback", new MobFootfallCallback[0]);
    public static final Listeners<MobGroupChangedCallback> mobGroupChangedListeners =
            new Listeners<>("MobGroupChangedCallback", new MobGroupChangedCallback[0]);
    public static final Listeners<MobGroupMemberKilledCallback> mobGroupMemberKilledListeners =
            new Listeners<>("MobGroupMemberKilledCallback", new MobGroupMemberKilledCallback[0]);
    public static final Listeners<MobHurtCallback> mobHurtListeners =
            new Listeners<>("MobHurtCallback", new MobHurtCallback[0]);
    public static final Listeners<MobKilledCallback> mobKilledListeners =
            new Listeners<>("MobKilledCallback", new MobKilledCallback[0]);
    public static final Listeners<MobEquipmentDropsCallback> mobEquipmentDropsListeners =
            new Listeners<>("MobEquipmentDropsCallback", new MobEquipmentDropsCallback[0]);
    public static final Listeners<NaturalSpawnCallback> naturalSpawnListeners =
            new Listeners<>("NaturalSpawnCallback", new NaturalSpawnCallback[0]);
    public static final Listeners<ItemExpiredCallback> itemExpiredListeners =
            new Listeners<>("ItemExpiredCallback", new ItemExpiredCallback[0]);
    public static final Listeners<ItemPickedUpCallback> itemPickedUpListeners =
            new Listeners<>("ItemPickedUpCallback", new ItemPickedUpCallback[0]);
    public static final Listeners<PlayerUseBlockCallback> playerUseBlockListeners =
            new Listeners<>("PlayerUseBlockCallback", new PlayerUseBlockCallback[0]);
    public static final Listeners<TreeGrownCallback> treeGrownListeners =
            new Listeners<>("TreeGrownCallback", new TreeGrownCallback[0]);
    public static final Listeners<MobTargetChangedCallback> mobTargetChangedListeners =
            new Listeners<>("MobTargetChangedCallback", new MobTargetChangedCallback[0]);
    public static final Listeners<PlayerJoinedCallback> playerJoinedListeners =
            new Listeners<>("PlayerJoinedCallback", new PlayerJoinedCallback[0]);
    public static final Listeners<PlayerFootfallCallback> playerFootfallListeners =
            new Listeners<>("PlayerFootfallCallback", new PlayerFootfallCallback[0]);
    public static final Listeners<PlayerMountFootfallCallback> playerMountFootfallListeners =
            new Listeners<>("PlayerMountFootfallCallback", new PlayerMountFootfallCallback[0]);
    public static final Listeners<ReactionStartedCallback> reactionStartedListeners =
            new Listeners<>("ReactionStartedCallback", new ReactionStartedCallback[0]);
    public static final Listeners<WorldSpawnCallback> worldSpawnListeners =
            new Listeners<>("WorldSpawnCallback", new WorldSpawnCallback[0]);
    public static final Listeners<PlayerSpawnCallback> playerSpawnListeners =
            new Listeners<>("PlayerSpawnCallback", new PlayerSpawnCallback[0]);

    /**
     * Each listener receives the same server object, and a throwing one is reported without
     * stopping the listeners after it.
     */
    public static void serverStarting(MinecraftServer server) {
        for (var l : serverStartingListeners.get()) {
            try {
                l.onServerStarting(server);
            } catch (RuntimeException e) {
                // Only RuntimeException is caught here and in every method below; an Error from a
                // listener leaves the loop, and the remaining listeners are skipped.
                serverStartingListeners.failed(l, e);
            }
        }
    }

    /**
     * Returns the spawn position after every listener has had a chance to replace it; with no
     * listeners, the given spawn comes back unchanged.
     */
    public static class_2338 worldSpawn(class_3218 level, class_2338 spawn) {
        class_2338 spot = spawn;
        for (var l : worldSpawnListeners.get()) {
            try {
                // Each listener sees the spot left by the one before it, not the original, so a
                // later listener can override or build on an earlier one.
                var next = l.adjustSpawn(level, spot);
                if (next != null) {
                    spot = next;
                } else {
                    // Example: listener A returns P1 and listener B returns null; B is reported
                    // with an exception naming P1, and the result stays P1.
                    worldSpawnListeners.failed(l, nullSpot(spot));
                }
            } catch (RuntimeException e) {
                // A throwing listener leaves spot as it was, so the next listener receives the
                // same value the thrower was given.
                worldSpawnListeners.failed(l, e);
            }
        }
        return spot;
    }

    /**
     * Same folding as worldSpawn, with the player also passed to each listener; null results and
     * throws keep the previous spot in the same way.
     */
    public static class_2338 playerSpawn(class_3222 player, class_3218 level,
            class_2338 spawn) {
        class_2338 spot = spawn;
        for (var l : playerSpawnListeners.get()) {
            try {
                var next = l.adjustSpawn(player, level, spot);
                if (next != null) {
                    spot = next;
                } else {
                    playerSpawnListeners.failed(l, nullSpot(spot));
                }
            } catch (RuntimeException e) {
                playerSpawnListeners.failed(l, e);
            }
        }
        // Either the caller's spawn or the last non-null value a listener returned.
        return spot;
    }

    // A null spot is reported as a listener failure; the previous spot is kept.
    private static NullPointerException nullSpot(class_2338 given) {
        // The exception is built, not thrown, so it reaches failed() the same way a caught one
        // would while the loop keeps going; its message carries the method_23854 text of the spot
        // the listener was given.
        return new NullPointerException(
                "adjustSpawn returned null for the spot " + given.method_23854());
    }

    /**
     * Runs each onServerStarted listener with the server, isolated like the other events.
     */
    public static void serverStarted(MinecraftServer server) {
        for (var l : serverStartedListeners.get()) {
            try {
                l.onServerStarted(server);
            } catch (RuntimeException e) {
                serverStartedListeners.failed(l, e);
            }
        }
    }

    /**
     * Each listener gets the server after a data-pack reload, and one that throws does not keep
     * the others from running.
     */
    public static void dataPacksReloaded(MinecraftServer server) {
        for (var l : dataPacksReloadedListeners.get()) {
            try {
                l.onDataPacksReloaded(server);
            } catch (RuntimeException e) {
                dataPacksReloadedListeners.failed(l, e);
            }
        }
    }

    /**
     * Calls onLevelTickEnd on each listener with the level, so any work a listener does per tick
     * runs inside this loop.
     */
    public static void levelTick(class_3218 level) {
        for (var l : levelTickListeners.get()) {
            try {
                l.onLevelTickEnd(level);
            } catch (RuntimeException e) {
                levelTickListeners.failed(l, e);
            }
        }
    }

    /**
     * Every listener registers into the same dispatcher, in registration order. If a listener
     * throws partway through, nothing here undoes the commands it added before the throw.
     */
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher,
            class_7157 buildContext) {
        for (var l : commandRegistrationListeners.get()) {
            try {
                l.register(dispatcher, buildContext);
            } catch (RuntimeException e) {
                commandRegistrationListeners.failed(l, e);
            }
        }
    }

    /**
     * All five arguments are passed on as given, and nothing here checks them.
     */
    public static void animalBred(class_3218 level, class_1429 parent, class_1429 partner,
            class_1296 baby, class_3222 player) {
        for (var l : animalBredListeners.get()) {
            try {
                l.onBred(level, parent, partner, baby, player);
            } catch (RuntimeException e) {
                animalBredListeners.failed(l, e);
            }
        }
    }

    /**
     * The mob, level, position and supporting block state are forwarded unchanged to each
     * listener.
     */
    public static void mobFootfall(class_1308 mob, class_3218 level, class_2338 pos,
            class_2680 support) {
        for (var l : mobFootfallListeners.get()) {
            try {
                l.onMobFootfall(mob, level, pos, support);
            } catch (RuntimeException e) {
                mobFootfallListeners.failed(l, e);
            }
        }
    }

    /**
     * left and joined may each be null and reach listeners unchanged.
     */
    public static void mobGroupChanged(class_1308 mob, @Nullable MobGroup left,
            @Nullable MobGroup joined) {
        for (var l : mobGroupChangedListeners.get()) {
            try {
                l.onGroupChanged(mob, left, joined);
            } catch (RuntimeException e) {
                mobGroupChangedListeners.failed(l, e);
            }
        }
    }

    /**
     * killer may be null and is passed on as is. killerIsPlayer reports the state given by the
     * caller.
     */
    public static void mobGroupMemberKilled(MobGroup group, class_1308 mob,
            @Nullable class_1297 killer, boolean killerIsPlayer) {
        // Each listener receives the same four values in registration order.
        for (var l : mobGroupMemberKilledListeners.get()) {
            try {
                l.onMemberKilled(group, mob, killer, killerIsPlayer);
            } catch (RuntimeException e) {
                mobGroupMemberKilledListeners.failed(l, e);
            }
        }
    }

    /**
     * amount is forwarded without any range check, and attacker may be null.
     */
    public static void mobHurt(class_1308 mob, class_1282 source, float amount,
            @Nullable class_1297 attacker) {
        for (var l : mobHurtListeners.get()) {
            try {
                l.onMobHurt(mob, source, amount, attacker);
            } catch (RuntimeException e) {
                mobHurtListeners.failed(l, e);
            }
        }
    }

    /**
     * killer may be null and is passed to each listener as is.
     */
    public static void mobKilled(class_1308 mob, class_1282 source, @Nullable class_1297 killer) {
        for (var l : mobKilledListeners.get()) {
            try {
                l.onMobKilled(mob, source, killer);
            } catch (RuntimeException e) {
                mobKilledListeners.failed(l, e);
            }
        }
    }

    /**
     * Each listener gets the same drops object, so the slots forced by earlier listeners are
     * already recorded when later ones run. EquipmentDrops carries out the drops only after this
     * returns.
     */
    public static void mobEquipmentDrops(class_1308 mob, MobEquipmentDropsCallback.Drops drops) {
        for (var l : mobEquipmentDropsListeners.get()) {
            try {
                l.onEquipmentDrops(mob, drops);
            } catch (RuntimeException e) {
                mobEquipmentDropsListeners.failed(l, e);
            }
        }
    }

    /**
     * The result is true unless some listener returns false; with no listeners, the spawn is
     * allowed.
     */
    public static boolean naturalSpawnAllowed(class_3218 level, class_1308 mob) {
        for (var l : naturalSpawnListeners.get()) {
            try {
                // Returns at the first refusal, so no later listener is asked. Example: A throws,
                // B returns false, and C is never called, giving false.
                if (!l.allowSpawn(level, mob)) {
                    return false;
                }
            } catch (RuntimeException e) {
                // A throwing listener counts as neither consent nor refusal; the loop moves on to
                // the next one.
                naturalSpawnListeners.failed(l, e);
            }
        }
        // Reached only when no listener returned false.
        return true;
    }

    /**
     * Each listener receives the item entity and the level, in registration order.
     */
    public static void itemExpired(class_1542 item, class_3218 level) {
        for (var l : itemExpiredListeners.get()) {
            try {
                l.onItemExpired(item, level);
            } catch (RuntimeException e) {
                itemExpiredListeners.failed(l, e);
            }
        }
    }

    /**
     * amount is passed on as given, without checking.
     */
    public static void itemPickedUp(class_3222 player, class_1542 item, int amount) {
        for (var l : itemPickedUpListeners.get()) {
            try {
                l.onItemPickedUp(player, item, amount);
            } catch (RuntimeException e) {
                itemPickedUpListeners.failed(l, e);
            }
        }
    }

    /**
     * Spectators are skipped here, so no listener has to check. A null result isn't a veto - it's
     * an abstention, and counts as such.
     */
    public static class_1269 playerUseBlock(class_1657 player, class_1937 level, class_1268 hand,
            class_3965 hit) {
        // Returns field_5811 before any listener is consulted, so none of them is called for such
        // a player.
        if (player.method_7325()) {
            return class_1269.field_5811;
        }
        // Listeners are asked in registration order until one gives a deciding result.
        for (var l : playerUseBlockListeners.get()) {
            try {
                var result = l.onUseBlock(player, level, hand, hit);
                // Both null and field_5811 let the next listener decide. Example: the results
                // null, field_5811 and X give X, and listeners after X are not called.
                if (result != null && result != class_1269.field_5811) {
                    return result;
                }
            } catch (RuntimeException e) {
                // A throwing listener is treated like one that abstained, and the next listener is
                // asked.
                playerUseBlockListeners.failed(l, e);
            }
        }
        // With no listeners, or with every listener abstaining or throwing, the result is
        // field_5811.
        return class_1269.field_5811;
    }

    /**
     * The position and the sapling state go to each listener unchanged.
     */
    public static void treeGrown(class_3218 level, class_2338 pos, class_2680 sapling) {
        for (var l : treeGrownListeners.get()) {
            try {
                l.onTreeGrown(level, pos, sapling);
            } catch (RuntimeException e) {
                treeGrownListeners.failed(l, e);
            }
        }
    }

    /**
     * previous and target may each be null and reach listeners as given.
     */
    public static void mobTargetChanged(class_1308 mob, @Nullable class_1309 previous,
            @Nullable class_1309 target) {
        for (var l : mobTargetChangedListeners.get()) {
            try {
                l.onTargetChanged(mob, previous, target);
            } catch (RuntimeException e) {
                mobTargetChangedListeners.failed(l, e);
            }
        }
    }

    /**
     * Each listener receives the joining player, and one that throws does not stop the rest.
     */
    public static void playerJoined(class_3222 player) {
        for (var l : playerJoinedListeners.get()) {
            try {
                l.onPlayerJoined(player);
            } catch (RuntimeException e) {
                playerJoinedListeners.failed(l, e);
            }
        }
    }

    /**
     * The player, level, position and supporting state are forwarded unchanged.
     */
    public static void playerFootfall(class_3222 player, class_3218 level, class_2338 pos,
            class_2680 support) {
        for (var l : playerFootfallListeners.get()) {
            try {
                l.onFootfall(player, level, pos, support);
            } catch (RuntimeException e) {
                playerFootfallListeners.failed(l, e);
            }
        }
    }

    /**
     * The rider and the mount are both passed, along with the level, position and supporting
     * state.
     */
    public static void playerMountFootfall(class_3222 rider, class_1309 mount, class_3218 level,
            class_2338 pos, class_2680 support) {
        for (var l : playerMountFootfallListeners.get()) {
            try {
                l.onMountFootfall(rider, mount, level, pos, support);
            } catch (RuntimeException e) {
                playerMountFootfallListeners.failed(l, e);
            }
        }
    }

    /**
     * currentReaction, mob and source may each be null and reach the listeners unchanged. stage
     * is passed on without checking.
     */
    public static void reactionStarted(MobGroup group, class_2960 reaction,
            @Nullable class_2960 currentReaction, @Nullable class_1308 mob,
            @Nullable class_1297 source, int stage) {
        // Every listener receives the same six values; the nullable ones are not replaced with
        // defaults.
        for (var l : reactionStartedListeners.get()) {
            try {
                l.onReactionStarted(group, reaction, currentReaction, mob, source, stage);
            } catch (RuntimeException e) {
                reactionStartedListeners.failed(l, e);
            }
        }
    }
}
