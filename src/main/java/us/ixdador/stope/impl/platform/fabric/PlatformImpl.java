/*
 * Implements the platform operations for Fabric as static adapters over the Fabric loader, Fabric
 * API events and registries, and the built-in registry holder. Paths and mod metadata come
 * straight from the loader. Networking has two stages: registerChannel runs a login-time protocol
 * query per channel, then registerPacket and sendToPlayer carry play packets by packet id.
 * Registry helpers act eagerly, so values exist as soon as register returns. Fake players come
 * from the FabricFakePlayers cache, and isFakePlayer recognises them by type.
 */
package us.ixdador.stope.impl.platform.fabric;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeRegistry;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1935;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_4013;
import net.minecraft.class_4719;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.menu.MenuFactory;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.fabric.client.FabricClientNetworking;
import us.ixdador.stope.impl.network.Channel;
import us.ixdador.stope.impl.network.Packet;
import us.ixdador.stope.impl.network.ProtocolCheck;

public final class PlatformImpl {
    private PlatformImpl() {}

    public static Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    public static Path gameDir() {
        return FabricLoader.getInstance().getGameDir();
    }

    /**
     * Wrapping in Identified gives the listener the id Fabric's helper needs; reload calls pass
     * through to the listener unchanged.
     */
    public static void addServerReloadListener(class_2960 id, class_4013 listener) {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new Identified(id, listener));
    }

    public static boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    public static Optional<String> modVersion(String modId) {
        return FabricLoader.getInstance().getModContainer(modId)
            .map(c -> c.getMetadata().getVersion().getFriendlyString());
    }

    public static Optional<String> modName(String modId) {
        return FabricLoader.getInstance().getModContainer(modId).map(c -> c.getMetadata().getName());
    }

    public static Optional<Path> modFile(String modId, String path) {
        return FabricLoader.getInstance().getModContainer(modId).flatMap(c -> c.findPath(path));
    }

    public static String loaderName() {
        return "fabric";
    }

    public static boolean isDevelopment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    /**
     * Keeps the first part of the channel id and appends "/protocol" to the second, so each
     * channel gets its own query id.
     */
    public static class_2960 protocolQueryId(Channel channel) {
        return Ids.of(channel.id().method_12836(), channel.id().method_12832() + "/protocol");
    }

    /**
     * The server version is read once here and captured by both handlers, so every later login
     * compares against this value.
     */
    public static void registerChannel(Channel channel) {
        var query = protocolQueryId(channel);
        int version = channel.protocolVersion();

        // Each call adds another QUERY_START handler, so a client receives one empty query per
        // registered channel on every login.
        ServerLoginConnectionEvents.QUERY_START.register((handler, server, sender, synchronizer) ->
            sender.sendPacket(query, PacketByteBufs.empty()));
        ServerLoginNetworking.registerGlobalReceiver(
            query,
            (server, handler, understood, buf, synchronizer, responseSender) -> {
                // null: the client did not answer the query; -1: the answer could not be read
                Integer client = null;
                // When understood is false the buffer is not read at all and client stays null.
                if (understood) {
                    try {
                        client = buf.method_10816();
                    } catch (RuntimeException e) {
                        // Any read failure becomes -1, so an unreadable answer stays distinct from
                        // a missing one when ProtocolCheck judges it.
                        client = -1;
                    }
                }

                // Only a rejected value touches the handler, passing it the mismatch text; an
                // accepted value leaves the login to continue.
                if (!ProtocolCheck.accepts(version, client)) {
                    handler.method_14380(ProtocolCheck.mismatch(channel.id(), version, client));
                }
            }
        );

        // A physical client also registers the answering side of the same query with its local
        // version.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            FabricClientNetworking.answerProtocolQuery(query, version);
        }
    }

    public static void registerPacket(Packet<?> packet) {
        // Clientbound packets get no server receiver; they leave the server only through
        // sendToPlayer.
        if (!packet.isServerbound()) {
            return;
        }

        // The raw buffer, the sending player and the server go straight to packet.receiveOnServer.
        ServerPlayNetworking.registerGlobalReceiver(packet.id(), (server, player, handler, buf, responseSender) ->
            packet.receiveOnServer(buf, player, server));
    }

    public static boolean canSendToPlayer(class_3222 player, Packet<?> packet) {
        // Fabric reports whether the player's connection has announced that it can receive this
        // packet id.
        return ServerPlayNetworking.canSend(player, packet.id());
    }

    public static <T> void sendToPlayer(class_3222 player, Packet<T> packet, T message) {
        // No canSend check happens here; the message is encoded by the packet and sent under its
        // id.
        ServerPlayNetworking.send(player, packet.id(), packet.encode(message));
    }

    /**
     * Adapter that pairs a plain listener with the id Fabric requires, forwarding every reload
     * argument unchanged so the listener's future is the reload result.
     */
    private record Identified(class_2960 id, class_4013 listener) implements IdentifiableResourceReloadListener {
        @Override
        public class_2960 getFabricId() {
            return id;
        }

        @Override
        public CompletableFuture<Void> method_25931(class_3302.class_4045 barrier, class_3300 manager,
                                                    class_3695 prepareProfiler, class_3695 applyProfiler,
                                                    Executor background, Executor game) {
            return listener.method_25931(barrier, manager, prepareProfiler, applyProfiler, background, game);
        }
    }

    public static <T> void newRegistry(String modId, class_5321<class_2378<T>> key) {
        // The key's id is checked against the root registry first, so registering the same key
        // twice throws instead of building a second registry.
        if (class_7923.field_41167.method_10250(key.method_29177())) {
            throw new IllegalStateException("A registry " + key.method_29177() + " already exists");
        }

        FabricRegistryBuilder.createSimple(key).buildAndRegister();
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> registryEntry(class_5321<? extends class_2378<T>> key, class_2960 id) {
        // The cast trusts the key's type parameter; a missing registry gives null, which becomes
        // an empty Optional.
        class_2378<T> registry = (class_2378<T>) class_7923.field_41167.method_10223(key.method_29177());

        return registry == null ? Optional.empty() : registry.method_17966(id);
    }

    @SuppressWarnings("unchecked")
    public static <R, T extends R> Supplier<T> register(String modId, class_5321<? extends class_2378<R>> registry,
                                                        class_2960 id, Supplier<T> factory) {
        // Only registries found in the root holder can be targeted; an unknown key throws before
        // the factory runs.
        class_2378<R> target = (class_2378<R>) class_7923.field_41167.method_10223(registry.method_29177());
        if (target == null) {
            throw new IllegalArgumentException("No built-in registry " + registry.method_29177());
        }

        // The factory runs exactly once, here, and the returned supplier hands back that same
        // object on every call.
        T value = class_2378.method_10230(target, id, factory.get());

        return () -> value;
    }

    public static class_1761.class_7913 creativeTabBuilder() {
        return FabricItemGroup.builder();
    }

    /**
     * Runs at once on the calling thread, since register already creates its values eagerly.
     */
    public static void afterRegistration(Runnable action) {
        action.run();
    }

    public static void addFuel(class_1792 item, int burnTicks) {
        FuelRegistry.INSTANCE.add(item, burnTicks);
    }

    public static int burnTime(class_1799 stack) {
        // An empty stack answers 0 without a lookup, and an item with no fuel entry (null) also
        // answers 0.
        if (stack.method_7960()) {
            return 0;
        }

        Integer ticks = FuelRegistry.INSTANCE.get(stack.method_7909());

        return ticks == null ? 0 : ticks;
    }

    public static class_1799 remainder(class_1799 stack) {
        return stack.getRecipeRemainder().method_7972();
    }

    public static void addBiomeFeature(class_5321<class_6796> feature, class_6862<class_1959> biomes,
                                       class_2893.class_2895 step, BooleanSupplier enabled) {
        // The predicate runs when Fabric applies biome modifications, so enabled is consulted
        // then, not at this call; both the tag and the flag must hold.
        BiomeModifications.addFeature(context -> context.hasTag(biomes) && enabled.getAsBoolean(), step, feature);
    }

    public static class_8177 registerBlockSetType(class_2960 id, class_8177 like) {
        // All ten components are copied from like; only the id differs in the new set type.
        return BlockSetTypeRegistry.register(
            id,
            like.comp_1471(),
            like.comp_1290(),
            like.comp_1291(),
            like.comp_1292(),
            like.comp_1293(),
            like.comp_1294(),
            like.comp_1295(),
            like.comp_1296(),
            like.comp_1297(),
            like.comp_1298()
        );
    }

    public static class_4719 registerWoodType(class_2960 id, class_8177 setType, class_4719 like) {
        // The four components are copied from like, while the given setType replaces the set type
        // of like.
        return WoodTypeRegistry.register(id, setType, like.comp_1301(), like.comp_1302(), like.comp_1303(),
            like.comp_1304());
    }

    public static boolean hasForcedChunks(class_3218 level) {
        // Any entry in the level's method_17984 set counts, so a single entry makes this true.
        return !level.method_17984().isEmpty();
    }

    public static boolean mobGriefing(class_3218 level, @Nullable class_1297 mob) {
        // The answer comes only from the level's method_8450 lookup of class_1928.field_19388, so
        // it is the same for every mob, including null.
        return level.method_8450().method_8355(class_1928.field_19388);
    }

    public static void addToCreativeTab(class_5321<class_1761> tab, class_1935 after,
                                        Supplier<Collection<class_1799>> items) {
        // items.get() runs each time the tab's entries are built, so the collection is fetched
        // fresh on every rebuild and placed after the given item.
        ItemGroupEvents.modifyEntriesEvent(tab).register(entries -> entries.addAfter(after, items.get()));
    }

    public static <T extends class_1703> class_3917<T> menuType(MenuFactory<T> factory) {
        // The factory's create receives the opening buffer that openMenu fills with its extra
        // bytes.
        return new ExtendedScreenHandlerType(factory::create);
    }

    public static void openMenu(class_3222 player, class_3908 provider, byte[] extra) {
        // Title and menu creation go to provider; the anonymous factory adds only the opening
        // data.
        player.method_17355(new ExtendedScreenHandlerFactory() {
            @Override
            public class_2561 method_5476() {
                return provider.method_5476();
            }

            @Override
            public @Nullable class_1703 createMenu(int containerId, class_1661 inventory, class_1657 opener) {
                return provider.createMenu(containerId, inventory, opener);
            }

            @Override
            public void writeScreenOpeningData(class_3222 target, class_2540 buf) {
                // The bytes are written raw with no length prefix, so the reading side must know
                // how many to expect.
                buf.writeBytes(extra);
            }
        });
    }

    public static boolean isPhysicalClient() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }

    public static class_3222 fakePlayer(class_3218 level, GameProfile profile) {
        // Repeated calls with the same level and profile return one cached instance until that
        // level unloads or the server stops.
        return FabricFakePlayers.get(level, profile);
    }

    public static boolean allowsBlockAttack(class_3222 player, class_2338 pos, class_2350 face) {
        // Fires the attack-block event for the player's own level and counts the attack as allowed
        // only when the result equals class_1269.field_5811; every other result counts as refused.
        return AttackBlockCallback.EVENT.invoker()
            .interact(player, player.method_37908(), class_1268.field_5808, pos, face) == class_1269.field_5811;
    }

    public static boolean isFakePlayer(class_3222 player) {
        // Matches any FakePlayer, including those this code did not create through
        // FabricFakePlayers.
        return player instanceof FakePlayer;
    }
}
