/*
 * Wires client-side Fabric API events to the shared client modules during client initialization.
 * Connection and tick events go to ClientConnectionEvents and ClientTicks. Three resource reload
 * listeners refresh colormaps, container profiles and general client reloaders. Boat model layers,
 * boat renderers and extra models are registered with Fabric's registries. Container screens get
 * per-screen mouse and keyboard hooks that let ContainerScreenEvents consume input before the
 * screen handles it.
 */
package us.ixdador.stope.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.ModelLoadingRegistry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_437;
import net.minecraft.class_465;

import us.ixdador.stope.impl.StopeIds;
import us.ixdador.stope.impl.client.ClientBlockEntityEvents;
import us.ixdador.stope.impl.client.ClientConnectionEvents;
import us.ixdador.stope.impl.client.ClientMenuValues;
import us.ixdador.stope.impl.client.ClientReloads;
import us.ixdador.stope.impl.client.ClientTicks;
import us.ixdador.stope.impl.client.Colormaps;
import us.ixdador.stope.impl.client.ContainerScreenEvents;
import us.ixdador.stope.impl.client.ExtraModels;
import us.ixdador.stope.impl.client.SignMaterials;
import us.ixdador.stope.impl.client.StopeBoatRenderer;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;
import us.ixdador.stope.impl.client.shots.ShotRunner;
import us.ixdador.stope.impl.inventory.ContainerProfileFiles;

/**
 * Client-side Fabric entrypoint. Bridges the Fabric API events we need to the shared
 * client platform modules.
 */
public final class StopeFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayConnectionEvents.JOIN.register(
                (handler, sender, client) -> ClientConnectionEvents.joined());
        // Disconnect is passed to client.execute, so ClientConnectionEvents.disconnected runs as a
        // task on the client's executor rather than inside the event callback.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> client.execute(ClientConnectionEvents::disconnected));
        ClientTickEvents.START_CLIENT_TICK.register((client) -> ClientTicks.start());
        ClientTickEvents.END_CLIENT_TICK.register((client) -> ClientTicks.tick());

        SignMaterials.addRegistered();

        loadExtraModels();

        ClientMenuValues.init();
        HeldItemEvents.init();
        ClientBlockEntityEvents.init();
        ShotRunner.init();

        // EntityModelLayerRegistry takes its own provider type, so each definition supplier is
        // adapted by the method reference definition::get.
        StopeBoatRenderer.registerLayers((layer, definition) -> EntityModelLayerRegistry.registerModelLayer(layer,
                definition::get));
        StopeBoatRenderer.registerRenderers(EntityRendererRegistry::register);

        // Each listener is registered for class_3264.field_14188 under its own id from StopeIds,
        // and method_14491 hands the resource manager to the matching reload method on every
        // resource reload.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return StopeIds.id("colormaps");
            }

            @Override
            public void method_14491(class_3300 resourceManager) {
                Colormaps.reload(resourceManager);
            }
        });

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return StopeIds.id("container_profiles");
            }

            @Override
            public void method_14491(class_3300 resourceManager) {
                ContainerProfileFiles.reload(resourceManager);
            }
        });

        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return StopeIds.id("client_reloaders");
            }

            @Override
            public void method_14491(class_3300 resourceManager) {
                ClientReloads.reload(resourceManager);
            }
        });

        // ContainerScreenEvents
        ScreenEvents.AFTER_INIT.register(StopeFabricClient::afterScreenInit);
    }

    /**
     * ContainerScreenEvents.afterInit sees every screen; only screens that are class_465 instances
     * get the close, mouse and keyboard hooks below.
     */
    private static void afterScreenInit(class_310 client, class_437 screen, int width, int height) {
        ContainerScreenEvents.afterInit(screen);

        if (!(screen instanceof class_465<?>)) {
            return;
        }
        // These registrations are tied to this screen object alone, so the hooks are attached
        // again each time this method runs for a screen.
        ScreenEvents.remove(screen).register(ContainerScreenEvents::closed);
        // The allow events cancel the input when the callback returns false, so a true result from
        // pressed, released or keyPressed means ContainerScreenEvents handled it and the screen
        // never sees it.
        ScreenMouseEvents.allowMouseClick(screen).register(
                (s, mouseX, mouseY, button) -> !ContainerScreenEvents.pressed(s, mouseX, mouseY, button));
        ScreenMouseEvents.allowMouseRelease(screen).register(
                (s, mouseX, mouseY, button) -> !ContainerScreenEvents.released(s, button));
        ScreenKeyboardEvents.allowKeyPress(screen).register(
                (s, key, scancode, modifiers) -> !ContainerScreenEvents.keyPressed(s, key, scancode, modifiers));
        // Key release is only observed, since after-events cannot cancel, so keyReleased just
        // receives the key and scancode.
        ScreenKeyboardEvents.afterKeyRelease(screen).register(
                (s, key, scancode, modifiers) -> ContainerScreenEvents.keyReleased(key, scancode));
    }

    private static void loadExtraModels() {
        // Each id from ExtraModels.ids() is passed to the out consumer, asking the model loader to
        // load that model.
        ModelLoadingRegistry.INSTANCE.registerModelProvider((resourceManager, out) -> ExtraModels.ids().forEach(out));
    }
}
