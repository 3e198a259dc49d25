package us.ixdador.stope.impl.client;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.client.screen.ContainerClickCallback;
import us.ixdador.stope.api.client.screen.ContainerKeyCallback;
import us.ixdador.stope.api.client.screen.ContainerScreenInitCallback;
import us.ixdador.stope.api.client.screen.ContainerScreens;
import us.ixdador.stope.api.client.screen.ScreenWidgets;
import us.ixdador.stope.api.client.screen.SlotOverlayCallback;
import us.ixdador.stope.impl.client.mixin.ScreenAccessor;
import us.ixdador.stope.impl.event.Listeners;

/**
 * The shared middle of the container screen events: which screen is laid
 * out, the widgets added to it, and the keys and buttons held over it.
 */
public final class ContainerScreenEvents {
    private ContainerScreenEvents() {
    }

    /** Fired once a container screen's layout is settled, and again when its left edge moves. */
    public static final Listeners<ContainerScreenInitCallback> INIT =
            new Listeners<>("ContainerScreenInitCallback", new ContainerScreenInitCallback[0]);
    /** Fired on a mouse click inside a container screen. */
    public static final Listeners<ContainerClickCallback> CLICK =
            new Listeners<>("ContainerClickCallback", new ContainerClickCallback[0]);
    /** Fired on a key press over a container screen. */
    public static final Listeners<ContainerKeyCallback> KEY =
            new Listeners<>("ContainerKeyCallback", new ContainerKeyCallback[0]);
    /** Fired as each slot is drawn. */
    public static final Listeners<SlotOverlayCallback> SLOT_OVERLAY =
            new Listeners<>("SlotOverlayCallback", new SlotOverlayCallback[0]);

    /** {@link #swallowRelease}'s "nothing to swallow": no button that exists. */
    private static final int NO_BUTTON = Integer.MIN_VALUE;

    /** The widget adder handed to {@link #INIT} listeners; only usable while they run. */
    private static final class Widgets implements ScreenWidgets {
        /** The screen being laid out; null outside a layout. */
        @Nullable
        private class_465<?> screen;

        @Override
        public <W extends class_339> W add(W widget) {
            Objects.requireNonNull(widget, "widget");
            // Set only while layOut runs its INIT listeners. A kept reference used later throws
            // instead of adding to a stale screen.
            if (screen == null)
                throw new IllegalStateException("ScreenWidgets used after its listener returned");
            ((ScreenAccessor) screen).stope$addRenderableWidget(widget);
            // Recorded so the next layout of the same screen can take the widget back off.
            TRACKED.add(widget);
            return widget;
        }
    }

    /**
     * One shared adder. Its screen field is non-null only inside layOut.
     */
    private static final Widgets WIDGETS = new Widgets();

    /** The widgets added to {@link #laidOut}, so a rebuild can take them back off. */
    private static final List<class_339> TRACKED = new ArrayList<>();

    /** The screen whose layout {@link #TRACKED} belongs to. */
    private static @Nullable class_465<?> laidOut;

    /** The left edge it was laid out at. */
    private static int laidOutLeft;

    /**
     * The button whose release must be eaten as well, set while a
     * {@link #CLICK} listener has claimed that button's press.
     * {@link #NO_BUTTON} when nothing is held.
     */
    private static int swallowRelease = NO_BUTTON;

    /** For after a screen's {@code init}. */
    public static void afterInit(class_437 screen) {
        // A new screen drops any pending swallow, so a release left from the old screen is not
        // eaten here.
        swallowRelease = NO_BUTTON;
        if (screen instanceof class_465<?> container) {
            layOut(container);
        } else {
            // A non-container screen leaves no layout behind for beforeRender to match.
            forget();
        }
    }

    /** For after a screen is closed. */
    public static void closed(class_437 screen) {
        swallowRelease = NO_BUTTON;
        // Cleared so a key let go while no screen is open is not later counted as still held,
        // which would mark its next press as a repeat.
        heldKeys.clear();
        // Closing some other screen leaves the current layout alone.
        if (screen == laidOut)
            forget();
    }

    /** Drop the laid-out screen and its widgets. */
    private static void forget() {
        laidOut = null;
        TRACKED.clear();
    }

    /**
     * For before a container screen renders: lays the screen out again if
     * its left edge moved since the last layout.
     */
    public static void beforeRender(class_465<?> screen) {
        // Compared by identity. Only the screen last laid out is checked.
        if (screen == laidOut && ContainerScreens.left(screen) != laidOutLeft)
            layOut(screen);
    }

    private static void layOut(class_465<?> screen) {
        // Laying out the same screen again first takes off the widgets
        // added to it last time.
        if (screen == laidOut)
            for (var widget : TRACKED)
                ((ScreenAccessor) screen).stope$removeWidget(widget);

        // For a different screen, the old widgets are only forgotten, not removed from that
        // screen.
        TRACKED.clear();
        laidOut = screen;
        // Recorded before the listeners run, so beforeRender compares against the edge the layout
        // was built for.
        laidOutLeft = ContainerScreens.left(screen);
        WIDGETS.screen = screen;
        try {
            for (var listener : INIT.get()) {
                try {
                    listener.onInit(screen, WIDGETS);
                } catch (RuntimeException e) {
                    // A failing listener is reported and the others still get to add widgets.
                    INIT.failed(listener, e);
                }
            }
        } finally {
            // Reset even when something other than a RuntimeException escapes a listener.
            WIDGETS.screen = null;
        }
    }

    /** The keys held down, by {@link #heldId}, so autorepeat can be told from a fresh press. */
    private static final IntSet heldKeys = new IntOpenHashSet();

    /** Whether the key press being delivered to {@link #KEY} listeners is an autorepeat. */
    private static boolean repeatedKey;

    /**
     * A key's identity in {@link #heldKeys}: its key code, or for a key
     * with the unknown key code, a value from its scan code that cannot
     * clash with a key code.
     */
    private static int heldId(int keyCode, int scanCode) {
        // With a scan code of 0 or more this gives -2 and below, clear of the unknown key code
        // itself and of every ordinary key code. For example, scan code 57 gives -59.
        return keyCode != class_3675.field_16237.method_1444() ? keyCode : -2 - scanCode;
    }

    /**
     * Whether the key press being delivered to {@link #KEY} listeners is an
     * autorepeat of a held key rather than a fresh press; false outside
     * those listeners.
     */
    public static boolean isKeyRepeat() {
        return repeatedKey;
    }

    /**
     * For before a container screen's mouse press is dispatched; returning
     * true swallows it — the release comes back through {@link #released},
     * so the press is not half-delivered.
     */
    public static boolean pressed(class_437 screen, double mouseX, double mouseY, int button) {
        if (screen instanceof class_465<?> container) {
            var listeners = CLICK.get();
            // With no listeners there is no slot to look up.
            if (listeners.length == 0)
                return false;
            // The slot is looked up once and shared by every listener.
            var slot = ContainerScreens.slotAt(container, mouseX, mouseY);
            for (var listener : listeners) {
                try {
                    if (listener.onClick(container, slot, mouseX, mouseY, button)) {
                        // A claimed press also claims its release. A later claimed press replaces
                        // this button.
                        swallowRelease = button;
                        // The first listener to claim the press stops the rest.
                        return true;
                    }
                } catch (RuntimeException e) {
                    CLICK.failed(listener, e);
                }
            }
        }
        return false;
    }

    /** For before a container screen's mouse release is dispatched; returns true to swallow the release a claimed press left behind. */
    public static boolean released(class_437 screen, int button) {
        // Only the claimed button's release is eaten. Other buttons pass through.
        if (screen instanceof class_465 && button == swallowRelease) {
            swallowRelease = NO_BUTTON;
            return true;
        }
        return false;
    }

    /** For before a container screen's key press is dispatched; returns true to swallow it. */
    public static boolean keyPressed(class_437 screen, int keyCode, int scanCode, int modifiers) {
        if (screen instanceof class_465<?> container) {
            // Tracked before the no-listener return, so repeat detection stays right even while
            // nobody listens. add returns false for a key already held.
            boolean repeat = !heldKeys.add(heldId(keyCode, scanCode));
            var listeners = KEY.get();
            if (listeners.length == 0)
                return false;
            // What is under the cursor, read once for the press rather than
            // asked per listener.
            var hovered = ContainerScreens.hoveredSlot(container);
            // Set only for the listener loop, so isKeyRepeat() is false anywhere else.
            repeatedKey = repeat;
            try {
                for (var listener : listeners) {
                    try {
                        // The first listener to claim the key ends dispatch. The finally block
                        // still clears repeatedKey.
                        if (listener.onKey(container, hovered, keyCode, scanCode, modifiers))
                            return true;
                    } catch (RuntimeException e) {
                        KEY.failed(listener, e);
                    }
                }
            } finally {
                repeatedKey = false;
            }
        }
        return false;
    }

    /** For before a key release is dispatched. */
    public static void keyReleased(int keyCode, int scanCode) {
        // Whatever the screen: the set should never outlive the key going up.
        heldKeys.remove(heldId(keyCode, scanCode));
    }

    /** For as each slot is drawn. */
    public static void slotDrawn(class_465<?> screen, class_332 graphics, class_1735 slot) {
        // Runs for every slot drawn, so listeners pay per slot.
        for (var listener : SLOT_OVERLAY.get()) {
            try {
                listener.onSlotDrawn(screen, graphics, slot);
            } catch (RuntimeException e) {
                SLOT_OVERLAY.failed(listener, e);
            }
        }
    }
}
