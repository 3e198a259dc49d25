// Stand-in for Minecraft 1.20.1's MinecraftClient (yarn net.minecraft.client.MinecraftClient): the client's
// parts as public fields and getters the stand-in host sets and reads. Its tasks queue until runTasks();
// setScreen runs the old screen's removal (with Fabric's remove event) and inits the new one at the
// window's scaled size; disconnect and scheduleStop only change state. Nothing is rendered. The public
// no-arg constructor makes the instance getInstance returns.
package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 extends class_1255<Runnable> {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_315 field_1690 = new class_315();
    public class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public class_636 field_1761;
    public class_761 field_1769 = new class_761(this);
    public class_327 field_1772 = new class_327();
    public File field_1697 = new File(".");
    /** The integrated server the stand-in host runs, or null. */
    public class_1132 server;
    /** The overlay over the screen (such as the loading overlay), or null. */
    public class_4071 overlay;
    /** Whether the player's debug screen is reduced. */
    public boolean reducedDebugInfo;
    /** Set by scheduleStop: the host's run loop ends. */
    public boolean stopScheduled;

    private final class_276 framebuffer = new class_276(854, 480);
    private final class_1041 window = new class_1041(framebuffer, 854, 480);
    private final class_1144 soundManager = new class_1144();
    private final class_324 blockColors = new class_324();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776(bakedModelManager);
    private final class_7196 serverLoader = new class_7196();

    public class_310() {
        super("Client");
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) {
            ScreenEvents.remove(old).invoker().onRemove(old);
            old.method_25432();
        }
        // A null screen stays null here, while the game puts up the title screen when no world is
        // loaded, or the death screen when the player is dead.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_324 method_1505() {
        return blockColors;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_7196 method_41735() {
        return serverLoader;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_1132 method_1576() {
        return server;
    }

    public boolean method_1496() {
        return server != null;
    }

    public boolean method_1555() {
        // Only this field is read here, while the game reports reduced debug info when the player
        // has it or when the reduced-debug-info option is on.
        return reducedDebugInfo;
    }

    public class_4071 method_18506() {
        return overlay;
    }

    public void method_1592() {
        stopScheduled = true;
    }

    public void method_18096(class_437 screen) {
        field_1687 = null;
        field_1724 = null;
        field_1761 = null;
        server = null;
        method_1507(screen);
    }
}
