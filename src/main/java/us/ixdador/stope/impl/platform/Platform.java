package us.ixdador.stope.impl.platform;

import com.mojang.authlib.GameProfile;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_4013;
import net.minecraft.class_4719;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_8177;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.menu.MenuFactory;
import us.ixdador.stope.impl.network.Channel;
import us.ixdador.stope.impl.network.Packet;
import us.ixdador.stope.impl.platform.fabric.PlatformImpl;

/**
 * The loader bridge. Each {@link ExpectPlatform} method resolves to the
 * loader's {@code PlatformImpl}.
 */
public final class Platform {

    private Platform() {}

    @ExpectPlatform
    public static Path configDir() {
        return PlatformImpl.configDir();
    }

    /**
     * The game directory.
     */
    @ExpectPlatform
    public static Path gameDir() {
        // LoaderPaths.describe normalizes this result itself, so the value returned here does not
        // need to be absolute or normalized.
        return PlatformImpl.gameDir();
    }

    /**
     * Registers a server reload listener with the loader.
     *
     * @param id the namespaced ID to associate with the listener.
     * @param listener the listener.
     */
    @ExpectPlatform
    public static void addServerReloadListener(class_2960 id, class_4013 listener) {
        // ReloadListeners.add drops duplicate IDs before calling this. Calling it directly skips
        // that check, so one ID can get several listeners.
        PlatformImpl.addServerReloadListener(id, listener);
    }

    @ExpectPlatform
    public static String loaderName() {
        return PlatformImpl.loaderName();
    }

    @ExpectPlatform
    public static boolean isModLoaded(String modId) {
        return PlatformImpl.isModLoaded(modId);
    }

    /** Version of a mod, if the loader knows one. */
    @ExpectPlatform
    public static Optional<String> modVersion(String modId) {
        return PlatformImpl.modVersion(modId);
    }

    /** Display name of a mod, if the loader knows one. */
    @ExpectPlatform
    public static Optional<String> modName(String modId) {
        return PlatformImpl.modName(modId);
    }

    /**
     * A file within a mod, if the loader can locate it.
     *
     * @param path a path locating a file within the mod.
     */
    @ExpectPlatform
    public static Optional<Path> modFile(String modId, String path) {
        return PlatformImpl.modFile(modId, path);
    }

    /** Whether the game runs in a development environment. */
    @ExpectPlatform
    public static boolean isDevelopment() {
        return PlatformImpl.isDevelopment();
    }

    // Networking.

    @ExpectPlatform
    public static void registerChannel(Channel channel) {
        PlatformImpl.registerChannel(channel);
    }

    @ExpectPlatform
    public static void registerPacket(Packet<?> packet) {
        PlatformImpl.registerPacket(packet);
    }

    /** Whether the connected player can receive the packet. */
    @ExpectPlatform
    public static boolean canSendToPlayer(class_3222 player, Packet<?> packet) {
        return PlatformImpl.canSendToPlayer(player, packet);
    }

    // Registries.

    @ExpectPlatform
    public static <T> void newRegistry(String modId, class_5321<class_2378<T>> key) {
        PlatformImpl.newRegistry(modId, key);
    }

    @ExpectPlatform
    public static <T> Optional<T> registryEntry(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        // The wildcard accepts keys of any registry subtype whose elements are T, so a more
        // specific registry key still works here.
        return PlatformImpl.registryEntry(registry, id);
    }

    /**
     * Registers an entry and returns a supplier that resolves to that entry.
     *
     * @param modId the mod id being registered.
     * @param registry the registry to add the entry to.
     * @param id the namespaced ID to associate with the factory-generated entry.
     * @param factory the factory for the entry.
     * @return a supplier that resolves to the registered entry
     * @param <R> the registry's element type.
     * @param <T> the entry's specific kind, assignable to {@link R}.
     */
    @ExpectPlatform
    public static <R, T extends R> Supplier<T> register(String modId, class_5321<? extends class_2378<R>> registry,
                                                        class_2960 id, Supplier<T> factory) {
        // T extends R lets the supplier keep the entry's own type while the registry stays typed
        // by R. Keep the supplier rather than calling the factory again.
        return PlatformImpl.register(modId, registry, id, factory);
    }

    @ExpectPlatform
    public static class_1761.class_7913 creativeTabBuilder() {
        return PlatformImpl.creativeTabBuilder();
    }

    @ExpectPlatform
    public static void afterRegistration(Runnable job) {
        PlatformImpl.afterRegistration(job);
    }

    @ExpectPlatform
    public static void addFuel(class_1792 fuel, int ticks) {
        PlatformImpl.addFuel(fuel, ticks);
    }

    @ExpectPlatform
    public static int burnTime(class_1799 stack) {
        return PlatformImpl.burnTime(stack);
    }

    @ExpectPlatform
    public static class_1799 remainder(class_1799 stack) {
        return PlatformImpl.remainder(stack);
    }

    @ExpectPlatform
    public static class_8177 registerBlockSetType(class_2960 name, class_8177 fallback) {
        return PlatformImpl.registerBlockSetType(name, fallback);
    }

    @ExpectPlatform
    public static class_4719 registerWoodType(class_2960 name, class_8177 setType, class_4719 fallback) {
        // setType takes a class_8177, so one returned from registerBlockSetType can be passed
        // straight in.
        return PlatformImpl.registerWoodType(name, setType, fallback);
    }

    @ExpectPlatform
    public static void addBiomeFeature(class_5321<class_6796> key, class_6862<class_1959> biomes,
                                       class_2893.class_2895 step, BooleanSupplier enabled) {
        // enabled is a supplier rather than a boolean, so whether the feature applies is asked
        // when needed, not fixed at this call.
        PlatformImpl.addBiomeFeature(key, biomes, step, enabled);
    }

    @ExpectPlatform
    public static <T> void sendToPlayer(class_3222 player, Packet<T> packet, T message) {
        // The shared type parameter means a Packet<T> only accepts a T message. canSendToPlayer
        // tells whether the player can receive it at all.
        PlatformImpl.sendToPlayer(player, packet, message);
    }

    /**
     * Whether the level has any forced chunks.
     */
    @ExpectPlatform
    public static boolean hasForcedChunks(class_3218 level) {
        return PlatformImpl.hasForcedChunks(level);
    }

    /**
     * Whether the level allows mobs to grief.
     *
     * @param entity the mob whose own context should apply, or null for a
     *               mob-less destruction.
     */
    @ExpectPlatform
    public static boolean mobGriefing(class_3218 level, @Nullable class_1297 entity) {
        return PlatformImpl.mobGriefing(level, entity);
    }

    @ExpectPlatform
    public static void addToCreativeTab(class_5321<class_1761> tab, class_1935 after, Supplier<Collection<class_1799>> stacks) {
        // stacks is a supplier, so the collection is produced on demand rather than built at this
        // call.
        PlatformImpl.addToCreativeTab(tab, after, stacks);
    }

    // Menus and screens.

    @ExpectPlatform
    public static <T extends class_1703> class_3917<T> menuType(MenuFactory<T> factory) {
        return PlatformImpl.menuType(factory);
    }

    /**
     * Opens a menu for the player, sending {@code extraData} along with it.
     */
    @ExpectPlatform
    public static void openMenu(class_3222 player, class_3908 provider, byte[] extraData) {
        // extraData is raw bytes. The receiving side has to read them in the same layout the
        // caller wrote them.
        PlatformImpl.openMenu(player, provider, extraData);
    }

    /** Whether this is a physical game client rather than a dedicated server. */
    @ExpectPlatform
    public static boolean isPhysicalClient() {
        // A physical client also runs an integrated server, so true here does not mean the calling
        // code is on the logical client.
        return PlatformImpl.isPhysicalClient();
    }

    /**
     * A fake server player for the level.
     */
    @ExpectPlatform
    public static class_3222 fakePlayer(class_3218 level, GameProfile profile) {
        return PlatformImpl.fakePlayer(level, profile);
    }

    /**
     * Whether the loader's hooks allow the player to attack the block.
     */
    @ExpectPlatform
    public static boolean allowsBlockAttack(class_3222 player, class_2338 pos, class_2350 facing) {
        // Check this before breaking a block for a player, so the loader's protection hooks can
        // refuse the attack.
        return PlatformImpl.allowsBlockAttack(player, pos, facing);
    }

    /** Whether the player is a fake player. */
    @ExpectPlatform
    public static boolean isFakePlayer(class_3222 player) {
        return PlatformImpl.isFakePlayer(player);
    }
}
