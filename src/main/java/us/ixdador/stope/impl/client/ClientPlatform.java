/*
 * Gathers the client operations that differ by mod loader (networking, config screens, render
 * layers, tints, particles, built-in packs, menu screens, wrapped models and key mappings) into
 * static methods. Each method passes its arguments unchanged to the same-named method of
 * ClientPlatformImpl and returns that method's result. The class keeps no state, so any rule about
 * when a call may be made comes from the loader implementation. ConfigScreenHook, for one,
 * validates a registration first and only then calls in here.
 */
package us.ixdador.stope.impl.client;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1087;
import net.minecraft.class_1703;
import net.minecraft.class_1921;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_322;
import net.minecraft.class_326;
import net.minecraft.class_3675;
import net.minecraft.class_3917;
import net.minecraft.class_3936;
import net.minecraft.class_4002;
import net.minecraft.class_437;
import net.minecraft.class_707;

import us.ixdador.stope.api.client.MenuScreenBindings;
import us.ixdador.stope.api.client.config.ConfigScreens;
import us.ixdador.stope.api.client.input.KeyContext;
import us.ixdador.stope.api.client.render.DataModel;
import us.ixdador.stope.api.client.render.MimicSource;
import us.ixdador.stope.impl.client.fabric.ClientPlatformImpl;
import us.ixdador.stope.impl.network.Packet;

/**
 * Loader-neutral client-side surface: the stuff that's genuinely
 * different between loaders. Each loader supplies the implementation
 * through {@link ExpectPlatform}.
 */
public final class ClientPlatform {
    /**
     * The private constructor leaves the class as a holder of static forwarders only.
     */
    private ClientPlatform() {
    }

    // --- Networking ---

    @ExpectPlatform
    public static void registerClientReceiver(Packet<?> packet) {
        ClientPlatformImpl.registerClientReceiver(packet);
    }

    /**
     * The answer is whatever the implementation reports for this packet, and it can be asked
     * before sendToServer.
     */
    @ExpectPlatform
    public static boolean canSendToServer(Packet<?> packet) {
        return ClientPlatformImpl.canSendToServer(packet);
    }

    /**
     * T ties the message to the packet's own type, so a message of the wrong type fails to compile
     * instead of failing at send time.
     */
    @ExpectPlatform
    public static <T> void sendToServer(Packet<T> packet, T message) {
        ClientPlatformImpl.sendToServer(packet, message);
    }

    // --- Config ---

    @ExpectPlatform
    public static void registerConfigScreen(String modId, ConfigScreens.Factory factory) {
        // ConfigScreenHook.register calls this only after checking that the mod is loaded and has
        // no factory yet, so duplicates stop there and never reach the loader.
        ClientPlatformImpl.registerConfigScreen(modId, factory);
    }

    // --- Rendering ---

    @ExpectPlatform
    public static void renderType(Supplier<? extends class_2248> block, class_1921 type) {
        // The block comes as a supplier rather than an instance, leaving it to the implementation
        // when to resolve it.
        ClientPlatformImpl.renderType(block, type);
    }

    @ExpectPlatform
    public static void blockColor(Supplier<? extends class_2248> block, class_322 color) {
        ClientPlatformImpl.blockColor(block, color);
    }

    @ExpectPlatform
    public static void itemColor(Supplier<? extends class_1935> item, class_326 color) {
        ClientPlatformImpl.itemColor(item, color);
    }

    /**
     * T links the particle type to the provider that the function builds from a class_4002.
     */
    @ExpectPlatform
    public static <T extends class_2394> void particleProvider(Supplier<? extends class_2396<T>> type,
                                                               Function<class_4002, class_707<T>> provider) {
        ClientPlatformImpl.particleProvider(type, provider);
    }

    @ExpectPlatform
    public static void builtinPack(String modId, class_2960 id, Path root, class_2561 title) {
        ClientPlatformImpl.builtinPack(modId, id, root, title);
    }

    // --- Containers ---

    @ExpectPlatform
    public static <M extends class_1703, S extends class_437 & class_3936<M>> void bindMenuScreen(
            Supplier<? extends class_3917<? extends M>> type, MenuScreenBindings.ScreenFactory<M, S> factory) {
        // The bounds require the screen to be a class_437 that also implements class_3936 for the
        // same M as the menu type, so a factory cannot pair a screen with a different menu.
        ClientPlatformImpl.bindMenuScreen(type, factory);
    }

    // --- Models ---

    @ExpectPlatform
    public static class_1087 mimicModel(class_1087 base, MimicSource source) {
        // The returned model, built by the implementation around base, is the one callers keep.
        return ClientPlatformImpl.mimicModel(base, source);
    }

    @ExpectPlatform
    public static class_1087 dataModel(class_1087 base, DataModel<?> model) {
        return ClientPlatformImpl.dataModel(base, model);
    }

    @ExpectPlatform
    public static class_1087 paintedModel(class_2680 paint, class_1087 source, List<PaintedFaces.Face> faces,
                                          int slot) {
        return ClientPlatformImpl.paintedModel(paint, source, faces, slot);
    }

    // --- Keys ---

    @ExpectPlatform
    public static void keyMapping(String name, String category, KeyContext context,
                                  class_3675.class_307 type, int code, Consumer<class_304> made) {
        // The finished class_304 is handed to made rather than returned, so the implementation
        // decides when it exists.
        ClientPlatformImpl.keyMapping(name, category, context, type, code, made);
    }

    @ExpectPlatform
    public static boolean keyModifiersHeld(class_304 mapping) {
        return ClientPlatformImpl.keyModifiersHeld(mapping);
    }
}
