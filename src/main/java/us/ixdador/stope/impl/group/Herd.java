package us.ixdador.stope.impl.group;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.group.GroupDefinition;
import us.ixdador.stope.api.group.MobGroup;
import us.ixdador.stope.impl.mob.MobExt;

/*
 * A set of mobs of one type grouped under one definition, with a cached center and leader.
 */
public final class Herd implements MobGroup {
    public interface EngineState {}

    /** The definition that built this herd. */
    final GroupDefinition definition;

    final class_1299<?> type;
    final HerdIndex index;

    /**
     * Kept in join order. The member at index 0 drives recompute() from GroupManager.refresh.
     */
    final List<class_1308> members = new ArrayList<>();

    private final LossLog losses = new LossLog();
    private class_1297 lastKiller;

    private class_1308 leader;

    /** Center of the members, cached by {@link #recompute()} */
    double cx, cy, cz;

    /**
     * The key the herd is filed under in HerdIndex. It can lag behind the center until
     * HerdIndex.moved runs.
     */
    long cell; // index cell key

    /**
     * Set once the herd is dissolved, so it is no longer treated as a live group.
     */
    boolean dissolved;

    @Nullable
    private EngineState engineState;

    Herd(GroupDefinition definition, class_1299<?> type, HerdIndex index, class_1308 first) {
        this.definition = definition;
        this.type = type;
        this.index = index;
        // The founding mob's position is the center until the first recompute(). The mob joins
        // members through join(), not here.
        this.cx = first.method_23317();
        this.cy = first.method_23318();
        this.cz = first.method_23321();
    }

    /** Drops stale members, then recomputes center and leader */
    void recompute() {
        // Drops removed members and members now linked to another herd.
        members.removeIf(m -> m.method_31481() || MobExt.of(m).stope$herd() != this);

        int n = members.size();
        // With no members left, the previous center and leader are kept.
        if (n == 0) return;

        double x = 0, y = 0, z = 0;
        for (int i = 0; i < n; i++) {
            var m = members.get(i);
            x += m.method_23317();
            y += m.method_23318();
            z += m.method_23321();
        }

        cx = x / n;
        cy = y / n;
        cz = z / n;

        // Babies are candidates only when no member is adult. Weight is width squared times height,
        // for example 0.6 * 0.6 * 1.8 = 0.648.
        int leaderIndex = LeaderPicker.pick(
                definition.leader(),
                n,
                i -> !members.get(i).method_6109(),
                i -> {
                    double w = members.get(i).method_17681();
                    return w * w * members.get(i).method_17682();
                });

        // A negative index means nobody was picked.
        leader = leaderIndex < 0 ? null : members.get(leaderIndex);
    }

    @Nullable
    public EngineState engineState() {
        return engineState;
    }

    public void setEngineState(EngineState state) {
        this.engineState = state;
    }

    // recorded before the death callback runs.
    void recordLoss(long gameTime, @Nullable class_1297 killer) {
        losses.record(gameTime);
        // A null killer keeps the previous lastKiller.
        if (killer != null) lastKiller = killer;
    }

    double distanceSqToCenter(class_1297 e) {
        double dx = e.method_23317() - cx, dy = e.method_23318() - cy, dz = e.method_23321() - cz;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public GroupDefinition definition() {
        return definition;
    }

    @Override
    public class_1299<?> type() {
        return type;
    }

    @Override
    public int size() {
        return members.size();
    }

    @Override
    public class_1308 member(int index) {
        return members.get(index);
    }

    @Override
    public @Nullable class_1308 leader() {
        // Re-checked on every read, since the leader is cached only at recompute().
        return leader != null && !leader.method_31481() && MobExt.of(leader).stope$herd() == this ? leader : null;
    }

    @Override
    public double centerX() {
        return cx;
    }

    @Override
    public double centerY() {
        return cy;
    }

    @Override
    public double centerZ() {
        return cz;
    }

    @Override
    public int lossesWithin(int ticks) {
        // Counted against the level's current game time, the same clock recordLoss receives.
        return losses.within(index.level.method_8510(), ticks);
    }

    @Override
    public @Nullable class_1297 lastKiller() {
        return lastKiller != null && !lastKiller.method_31481() ? lastKiller : null;
    }

    @Override
    public boolean isDissolved() {
        return dissolved;
    }

    @Override
    public String toString() {
        return "Herd[" + definition.id() + " " + class_1299.method_5890(type) + " x" + members.size() + "]";
    }
}
