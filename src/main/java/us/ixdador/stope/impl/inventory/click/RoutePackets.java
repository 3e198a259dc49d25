package us.ixdador.stope.impl.inventory.click;

import net.minecraft.class_2540;

import us.ixdador.stope.api.inventory.click.Click;
import us.ixdador.stope.api.inventory.click.ClickPlan;
import us.ixdador.stope.api.inventory.click.ReplayLimits;
import us.ixdador.stope.api.network.NetworkChannel;
import us.ixdador.stope.api.network.PacketType;
import us.ixdador.stope.impl.client.inventory.TransportClient;
import us.ixdador.stope.impl.platform.Platform;

/**
 * The wire types behind one click plan route: a serverbound plan and its clientbound answer.
 *
 * <p>A plan travels as flat integers.
 */
public final class RoutePackets {
    /** The count given to a plan that could not be read. */
    public static final int MALFORMED = -1;

    private final NetworkChannel channel;
    private final PacketType<RawPlan> plan;
    private final PacketType<Result> result;
    private final ReplayLimits limits;

    /** A plan whose clicks are flat arrays, the form that reaches the wire. */
    public record RawPlan(int planId, int containerId, int stateId, int count,
                          int[] slots, int[] buttons, int[] actions) {
    }

    /** The answer to a plan: whether it ran. */
    public record Result(int planId, int containerId, boolean done) {
    }

    public RoutePackets(NetworkChannel channel, String name, ReplayLimits limits) {
        this.channel = channel;
        this.limits = limits;
        // The answer is registered under name plus "_result". For example, "sort" gives
        // "sort_result".
        this.plan = channel.serverbound(name, RoutePackets::writePlan, this::readPlan,
                (message, player) -> ServerReplay.replay(this, message, player));
        this.result = channel.clientbound(name + "_result", RoutePackets::writeResult, RoutePackets::readResult);
        // Only a physical client attaches the client side of the route.
        if (Platform.isPhysicalClient()) {
            TransportClient.attach(this);
        }
    }

    public NetworkChannel channel() {
        return channel;
    }

    public PacketType<RawPlan> plan() {
        return plan;
    }

    public PacketType<Result> result() {
        return result;
    }

    public ReplayLimits limits() {
        return limits;
    }

    /** The plan as the wire carries it. */
    public static RawPlan raw(ClickPlan plan, int planId) {
        int n = plan.clicks().size();
        int[] slots = new int[n];
        int[] buttons = new int[n];
        int[] actions = new int[n];
        for (int i = 0; i < n; i++) {
            Click click = plan.clicks().get(i);
            slots[i] = click.slot();
            buttons[i] = click.button();
            actions[i] = ClickRules.wireId(click.action());
        }
        return new RawPlan(planId, plan.containerId(), plan.stateId(), n, slots, buttons, actions);
    }

    // The writer trusts `count`; the only writer is raw(), which sets it from the arrays it fills.
    // The reader trusts nothing: a count out of bounds yields an empty plan carrying that count,
    // and a body longer than the count demands, or any failure in reading, yields an empty plan
    // with count MALFORMED, so the server can answer with a failure.

    private static void writePlan(RawPlan plan, class_2540 buf) {
        // The field order must match readPlan exactly: the ids, the count, then slot, button and
        // action for each click.
        buf.method_10804(plan.planId());
        buf.method_10804(plan.containerId());
        buf.method_10804(plan.stateId());
        buf.method_10804(plan.count());
        // This loops on count, not on the arrays' lengths.
        for (int i = 0; i < plan.count(); i++) {
            buf.method_10804(plan.slots()[i]);
            buf.method_10804(plan.buttons()[i]);
            buf.method_10804(plan.actions()[i]);
        }
    }

    private RawPlan readPlan(class_2540 buf) {
        // These start at 0, so a failure part way still gives an answerable plan carrying
        // whichever ids were read.
        int planId = 0;
        int containerId = 0;
        int stateId = 0;
        try {
            planId = buf.method_10816();
            containerId = buf.method_10816();
            stateId = buf.method_10816();
            int count = buf.method_10816();
            // The count is checked before allocating, so an out-of-range count never sizes the
            // arrays. ServerReplay refuses the count as read.
            if (count < 0 || count > limits.maxClicks()) {
                return empty(planId, containerId, stateId, count, buf);
            }
            int[] slots = new int[count];
            int[] buttons = new int[count];
            int[] actions = new int[count];
            for (int i = 0; i < count; i++) {
                slots[i] = buf.method_10816();
                buttons[i] = buf.method_10816();
                actions[i] = buf.method_10816();
            }
            // An honest plan ends exactly with its last click.
            if (buf.isReadable()) {
                return empty(planId, containerId, stateId, MALFORMED, buf);
            }
            return new RawPlan(planId, containerId, stateId, count, slots, buttons, actions);
        } catch (RuntimeException e) {
            // Any RuntimeException while reading becomes MALFORMED, which ServerReplay refuses as
            // a negative count.
            return empty(planId, containerId, stateId, MALFORMED, buf);
        }
    }

    private static RawPlan empty(int planId, int containerId, int stateId, int count, class_2540 buf) {
        // The rest of the buffer is skipped, so it always ends fully consumed.
        buf.skipBytes(buf.readableBytes());
        return new RawPlan(planId, containerId, stateId, count, new int[0], new int[0], new int[0]);
    }

    private static void writeResult(Result result, class_2540 buf) {
        buf.method_10804(result.planId());
        buf.method_10804(result.containerId());
        buf.writeBoolean(result.done());
    }

    private static Result readResult(class_2540 buf) {
        return new Result(buf.method_10816(), buf.method_10816(), buf.readBoolean());
    }
}
