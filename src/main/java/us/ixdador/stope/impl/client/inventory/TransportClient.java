package us.ixdador.stope.impl.client.inventory;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.client.inventory.TransportResult;
import us.ixdador.stope.api.client.network.ClientNetworking;
import us.ixdador.stope.api.inventory.MenuSnapshot;
import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.PlanStack;
import us.ixdador.stope.impl.client.ClientTicks;
import us.ixdador.stope.impl.inventory.StackKinds;
import us.ixdador.stope.impl.inventory.click.ClickTypes;
import us.ixdador.stope.impl.inventory.click.PickupModel;
import us.ixdador.stope.impl.inventory.click.PlanReach;
import us.ixdador.stope.impl.inventory.click.Planner;
import us.ixdador.stope.impl.inventory.click.RoutePackets;

/**
 * The client half: executes a {@link ClickPlan} against an open menu, and reports how it ended.
 *
 * <p>A plan runs either over packets, when the server can receive it, and is then answered by a
 * result packet naming the run; or locally, clicked a few slots per tick and compared with the
 * predicted layout once the clicks have settled.
 *
 * <p>Only one plan runs at a time.
 */
public final class TransportClient {
    /** Ticks waited after the last local click before the menu is compared with the prediction. */
    private static final int SETTLE_TICKS = 20;

    private TransportClient() {}

    /**
     * Set once so that the tick listener is added a single time, however often attach() is called.
     * The result handler is registered on every call.
     */
    private static final AtomicBoolean ticking = new AtomicBoolean();
    /**
     * At most one run at a time. execute() refuses to start while this is set, and finish() clears
     * it before calling back.
     */
    @Nullable private static Run running;
    /**
     * Pre-incremented, so packet run ids start at 1. answered() drops any reply whose id differs
     * from the current run's, such as one for a cancelled run.
     */
    private static int nextPlanId;

    /**
     * Registers the handler for the server's results and, once, the tick listener that drives
     * local runs.
     */
    public static void attach(RoutePackets route) {
        ClientNetworking.receive(route.result(), TransportClient::answered);
        if (!ticking.getAndSet(true)) ClientTicks.listeners.add(TransportClient::tick);
    }

    /** Whether an {@link #execute} has not been answered yet. */
    public static boolean isBusy() { return running != null; }

    /**
     * True only while a plan runs whose options do not keep held events.
     */
    static boolean marksEachTick() {
        var run = running;
        return run != null && !run.options.keepsHeldEvents();
    }

    static boolean keepsGains() {
        var run = running;
        return run != null && run.keepsGains;
    }

    /** Whether arrivals must be kept off the hand held in this run. */
    static boolean silencesGains() {
        var run = running;
        return run != null && !run.keepsGains;
    }

    /**
     * Abandons the running plan, if any.
     *
     * <p>Clicks already sent stay applied.
     */
    public static void cancel() {
        // The callback still gets ABORTED, even though earlier clicks have taken effect.
        if (running != null) finish(TransportResult.ABORTED);
    }

    /**
     * @param clicksPerTick local clicks sent per tick
     * @param keepsHeldEvents whether arrivals are on display and kept as the new hand
     * @param inventoryOnly {@link #execute} rejects plans that click outside the player's inventory or take a stack out of it
     */
    public record Options(int clicksPerTick, boolean keepsHeldEvents, boolean inventoryOnly, Consumer<TransportResult> onDone) {}

    /**
     * Runs {@code plan} against the open menu. Asynchronous: {@code options.onDone} says how it ended.
     */
    public static void execute(ClickPlan plan, RoutePackets route, Options options) {
        if (running != null) throw new IllegalStateException("A plan is already running");

        var mc = class_310.method_1551();
        var menu = mc.field_1724 == null ? null : mc.field_1724.field_7512;
        var run = new Run(plan, menu, mc.field_1755, options);
        // Set before the checks so that finish(), called from the branches below, finds this run
        // and clears it.
        running = run;
        try {
            boolean open = menu != null && menu.field_7763 == plan.containerId() && mc.field_1761 != null;
            boolean ownMenu = open && menu == mc.field_1724.field_7498;
            boolean stays = open && PlanReach.staysInInventory(plan, menu, mc.field_1724.method_31548());

            // Refused before anything is sent.
            if (open && options.inventoryOnly() && (!stays || !PlanReach.keepsStacksIn(plan, ownMenu)))
                throw new IllegalArgumentException("The plan clicks a slot that is not over the player's inventory, or takes a stack out of it");

            if (!open) {
                finish(TransportResult.ABORTED);
            } else if (ClientNetworking.canSend(route.plan())) {
                run.planId = ++nextPlanId;
                run.overPackets = true;
                // Gains are kept only for the player's own menu, with nothing carried, and a plan
                // that stays in the inventory.
                run.keepsGains = ownMenu && menu.method_34255().method_7960() && stays;
                ClientNetworking.send(route.plan(), RoutePackets.raw(plan, run.planId));
            } else if (menu.method_37421() != plan.stateId()) {
                // The plan was made for another state of the menu.
                finish(TransportResult.REJECTED);
            } else if (!options.keepsHeldEvents()) {
                // Only local runs without held events get a snapshot. Otherwise expected stays
                // null, and matches() checks only the cursor.
                run.expect(MenuSnapshot.of(menu));
            }
            if (!run.keepsGains) HeldItemEvents.planStarted();
            // A callback run by finish() may already have started another plan.
            if (running == run && !options.keepsHeldEvents()) HeldItemEvents.planMarked(run.keepsGains);
        } catch (RuntimeException e) {
            // Cleared only if this run is still current, so a run started by a callback stays in
            // place.
            if (running == run) running = null;
            throw e;
        }
    }

    /** The server's result for a run sent over packets. */
    private static void answered(RoutePackets.Result response) {
        var run = running;
        if (run == null || !run.overPackets || response.planId() != run.planId) return;
        finish(response.done() ? TransportResult.DONE : TransportResult.REJECTED);
    }

    /**
     * The server resent the content of a container; for a local run over that container, this
     * means a click was rejected.
     */
    public static void contentResent(int containerId) {
        var run = running;
        // Packet runs are ended by answered(), not by a resent container.
        if (run == null || run.overPackets || containerId != run.plan.containerId()) return;
        finish(TransportResult.REJECTED);
    }

    /**
     * Each tick sends up to clicksPerTick clicks, then waits. For example, 10 clicks at 4 per tick
     * go out on ticks 1 to 3, and the menu is compared on tick 22.
     */
    private static void tick() {
        var run = running;
        if (run == null) return;
        var mc = class_310.method_1551();
        // The run is aborted once its menu or screen is no longer the open one.
        if (mc.field_1724 == null || mc.field_1724.field_7512 != run.menu
            || mc.field_1755 != run.screen || mc.field_1761 == null) {
            finish(TransportResult.ABORTED); return;
        }
        if (run.overPackets) return;

        // The local executor.
        var clicks = run.plan.clicks();
        for (int sent = 0; sent < run.options.clicksPerTick() && run.next < clicks.size(); sent++) {
            var click = clicks.get(run.next++);
            var inv = mc.field_1724.method_31548();
            // Inventory slots are only compared when arrivals are kept as the hand.
            List<class_1799> before = run.options.keepsHeldEvents()
                ? SlotChanges.copy(HeldTracker.SLOTS, inv::method_5438) : null;
            mc.field_1761.method_2906(run.plan.containerId(), click.slot(), click.button(),
                ClickTypes.of(click.action()), mc.field_1724);
            if (before != null)
                for (int slot : SlotChanges.changed(before, inv::method_5438)) HeldItemEvents.clickChanged(slot);
        }
        // Settling starts only after every click is sent. An empty plan starts settling on its
        // first tick.
        if (run.next < clicks.size()) return;

        if (++run.settled < SETTLE_TICKS) return;
        finish(run.matches() ? TransportResult.DONE : TransportResult.REJECTED);
    }

    private static void finish(TransportResult result) {
        var run = running;
        // Cleared before the callback so that the callback may start a new plan.
        running = null;
        // A failing callback is logged, not propagated.
        try { run.options.onDone().accept(result); }
        catch (RuntimeException e) { Stope.LOG.error("An InventoryTransport callback failed", e); }
    }

    /**
     * State of one execution. menu and screen are what tick() compares against the open ones each
     * tick.
     */
    private static final class Run {
        final ClickPlan plan;
        final class_1703 menu;
        final class_437 screen;
        final Options options;
        boolean overPackets, keepsGains;
        int planId, next, settled;
        /** The predicted layout after the plan, or null when it cannot be predicted. */
        @Nullable List<PlanStack> expected;
        /** The menu as it was before the first local click. */
        @Nullable MenuSnapshot before;

        Run(ClickPlan plan, @Nullable class_1703 menu, @Nullable class_437 screen, Options options) {
            this.plan = plan; this.menu = menu; this.screen = screen; this.options = options;
        }

        /** Remembers the menu before the first click and what it should hold afterwards. */
        void expect(MenuSnapshot snapshot) {
            before = snapshot;
            try { expected = Planner.layoutAfter(snapshot.stacks(), plan, snapshot.rules()); }
            catch (PickupModel.OutsideModel e) { expected = null; }
        }

        /**
         * Whether the menu now holds what the plan should have put there, with nothing left
         * on the cursor.
         */
        boolean matches() {
            var slots = menu.field_7761;
            if (!menu.method_34255().method_7960()) return false;
            // Without a prediction, only the empty cursor is checked.
            if (expected == null) return true;
            // A menu of a different size than the prediction never matches.
            if (slots.size() != expected.size()) return false;
            for (int i = 0; i < expected.size(); i++) {
                var actual = slots.get(i).method_7677();
                var want = expected.get(i);
                if (want.isEmpty() != actual.method_7960()) return false;
                if (want.isEmpty()) continue;
                // Compared by kind, not by equality with the original stack.
                if (actual.method_7947() != want.count()
                    || !StackKinds.sameKind(actual, before.stackOf(want.kind()))) return false;
            }
            return true;
        }
    }
}
