/*
 * Backs the client-side platform hooks with Fabric API calls. Each static method forwards its
 * arguments to a Fabric networking, registry or loader call, or wraps a baked model in one of this
 * package's forwarding models. Suppliers are resolved with get() inside each call, so these
 * methods must run only after the supplied objects exist. The class holds no state.
 */
package us.ixdador.stope.impl.client.fabric;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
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
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_4002;
import net.minecraft.class_437;
import net.minecraft.class_707;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.client.MenuScreenBindings;
import us.ixdador.stope.api.client.config.ConfigScreens;
import us.ixdador.stope.api.client.input.KeyContext;
import us.ixdador.stope.api.client.render.DataModel;
import us.ixdador.stope.api.client.render.MimicSource;
import us.ixdador.stope.fabric.client.ModMenuScreens;
import us.ixdador.stope.impl.client.PaintedFaces;
import us.ixdador.stope.impl.network.Packet;

public final class ClientPlatformImpl {

    /**
     * Private so that the class serves only as a holder for static methods.
     */
    private ClientPlatformImpl() {}

    // Networking
    public static void registerClientReceiver(Packet<?> packet) {
        // The handler ignores the response sender and the network handler; it passes the raw
        // buffer and the client to the packet, which decodes and handles the message itself.
        ClientPlayNetworking.registerGlobalReceiver(
                packet.id(),
                (client, handler, buf, responseSender) -> packet.receiveOnClient(buf, client)
        );
    }

    public static boolean canSendToServer(Packet<?> packet) {
        // Lets callers check whether the server accepts this packet's id before calling
        // sendToServer.
        return ClientPlayNetworking.canSend(packet.id());
    }

    public static <T> void sendToServer(Packet<T> packet, T message) {
        // The packet encodes the message into the payload, which is sent under the packet's own
        // id, so the server must register a receiver for that same id.
        ClientPlayNetworking.send(packet.id(), packet.encode(message));
    }

    // Config UI
    public static void registerConfigScreen(String modId, ConfigScreens.Factory factory) {
        ModMenuScreens.register(modId, factory);
    }

    // Models and rendering
    public static void renderType(Supplier<? extends class_2248> block, class_1921 type) {
        BlockRenderLayerMap.INSTANCE.putBlock(block.get(), type);
    }

    public static void blockColor(Supplier<? extends class_2248> block, class_322 color) {
        ColorProviderRegistry.BLOCK.register(color, block.get());
    }

    public static void itemColor(Supplier<? extends class_1935> item, class_326 color) {
        ColorProviderRegistry.ITEM.register(color, item.get());
    }

    // Particles
    public static <T extends class_2394> void particleProvider(
            Supplier<? extends class_2396<T>> type,
            Function<class_4002, class_707<T>> provider) {
        // The method reference adapts the plain Function to the factory interface that Fabric's
        // particle registry expects.
        ParticleFactoryRegistry.getInstance().register(type.get(), provider::apply);
    }

    // Resource packs
    public static void builtinPack(String modId, class_2960 id, Path root, class_2561 title) {
        // An unknown modId throws before anything is registered, because getModContainer returns
        // an empty Optional for a mod that is not loaded. With NORMAL activation the pack is
        // listed but not enabled by default.
        boolean listed = ResourceManagerHelper.registerBuiltinResourcePack(id,
                FabricLoader.getInstance().getModContainer(modId)
                        .orElseThrow(() -> new IllegalArgumentException("No mod '" + modId + "' is loaded")),
                title, ResourcePackActivationType.NORMAL);
        // A false result is taken to mean that the pack folder holds no assets, so nothing was
        // listed.
        if (!listed) {
            // Only a warning is logged; the method returns normally, and callers get no other sign
            // that the pack is missing.
            Stope.LOG.warn(
                    "{}: built-in resource pack folder resourcepacks/{}/ holds no assets; no pack listed",
                    modId, id.method_12832());
        }
    }

    // Menu screens
    public static <M extends class_1703, S extends class_437 & class_3936<M>> void bindMenuScreen(
            Supplier<? extends class_3917<? extends M>> type,
            MenuScreenBindings.ScreenFactory<M, S> factory) {
        // The factory's create method is passed by reference, so the screen factory does not have
        // to implement the registry's interface itself.
        class_3929.<M, S>method_17542(type.get(), factory::create);
    }

    // Wrapped models
    public static class_1087 mimicModel(class_1087 base, MimicSource source) {
        return new FabricMimicModel(base, source);
    }

    public static class_1087 dataModel(class_1087 base, DataModel<?> model) {
        return new FabricDataModel<>(base, model);
    }

    public static class_1087 paintedModel(class_2680 paint, class_1087 source, List<PaintedFaces.Face> faces,
                                          int slot) {
        // The painted quads are assembled here, once per model, instead of for each block at
        // render time.
        return FabricPaintedModel.of(paint, source, faces, slot);
    }

    // Keybinds
    public static void keyMapping(String name, String category, KeyContext context,
                                  class_3675.class_307 type, int code, Consumer<class_304> made) {
        // The new mapping is registered first and only then handed to the callback. The context
        // argument is not used on this path.
        made.accept(KeyBindingHelper.registerKeyBinding(
                new class_304(name, type, code, category)));
    }

    /**
     * The mapping argument is ignored.
     */
    public static boolean keyModifiersHeld(class_304 mapping) {
        // Key mappings here carry no modifiers, so they always count as held.
        return true;
    }
}
