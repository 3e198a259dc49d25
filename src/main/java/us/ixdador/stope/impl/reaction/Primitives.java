package us.ixdador.stope.impl.reaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.ai.MobControl;
import us.ixdador.stope.api.group.MobGroups;
import us.ixdador.stope.api.reaction.Reaction;
import us.ixdador.stope.api.reaction.ReactionContext;
import us.ixdador.stope.impl.StopeIds;

/**
 * The built-in reaction primitives, built on the public {@link MobControl} surface.
 */
final class Primitives {
    private Primitives() {}

    static final class_2960 FLEE = StopeIds.id("flee");
    static final class_2960 AVOID = StopeIds.id("avoid");
    static final class_2960 DEFEND = StopeIds.id("defend");
    static final class_2960 JOIN_ATTACK = StopeIds.id("join_attack");
    static final class_2960 FOLLOW_LEADER = StopeIds.id("follow_leader");

    private static final String DURATION_TICKS = "duration_ticks";
    private static final String SPEED = "speed";
    private static final String DIRECTION = "direction";
    // avoid
    private static final String DISTANCE = "distance";
    // defend / join_attack
    private static final String RELEASE = "release";

    static void register() {
        // Panic the group. direction=random alarms without a source to run from.
        Registry.registerReaction(FLEE, Set.of(DURATION_TICKS, SPEED, DIRECTION), p -> {
            int duration = p.getInt(DURATION_TICKS, 100, 1, 1200);
            // NaN selects the alarm overload without a speed, leaving the speed to MobControl.
            double speed = p.has(SPEED) ? p.getDouble(SPEED, 1.0, 0.1, 4.0) : Double.NaN;
            var direction = p.getString(DIRECTION, "away");
            if (!direction.equals("away") && !direction.equals("random")) {
                throw new IllegalArgumentException(BindingParser.quoted(DIRECTION)
                        + " must be away or random; got " + direction);
            }
            boolean random = direction.equals("random");
            return ctx -> {
                // A null source is what makes random flee without a direction.
                class_1297 from = random ? null : ctx.source();
                for (class_1308 m : ctx.members()) {
                    if (!m.method_5805()) continue;
                    if (Double.isNaN(speed)) MobControl.alarm(m, from, duration);
                    else MobControl.alarm(m, from, duration, speed);
                }
                // The run lasts duration ticks, with nothing watched that could end it early.
                return lasting(duration, null);
            };
        });

        // Keep away from the source; needs a source to run from.
        Registry.registerReaction(AVOID, Set.of(DURATION_TICKS, DISTANCE, SPEED), p -> {
            int duration = p.getInt(DURATION_TICKS, 100, 1, 1200);
            double distance = p.getDouble(DISTANCE, 8.0, 1.0, 32.0);
            double speed = p.getDouble(SPEED, 1.2, 0.1, 3.0);
            return ctx -> {
                class_1297 source = ctx.source();
                // Returning null starts no run.
                if (source == null) return null;
                for (class_1308 m : ctx.members()) {
                    if (!m.method_5805()) continue;
                    MobControl.avoid(m, source, distance, speed, duration);
                }
                // The run ends early once the source is no longer alive.
                return lasting(duration, source);
            };
        });

        // Adult members attack the source until it dies or the duration ends.
        Registry.registerReaction(DEFEND, Set.of(DURATION_TICKS, RELEASE), p -> {
            int duration = p.getInt(DURATION_TICKS, 200, 1, 2400);
            boolean release = p.getBoolean(RELEASE, false);
            return ctx -> attackSource(ctx, duration, true, release);
        });

        // Every member, babies included, attacks the source.
        Registry.registerReaction(JOIN_ATTACK, Set.of(DURATION_TICKS, RELEASE), p -> {
            int duration = p.getInt(DURATION_TICKS, 200, 1, 2400);
            boolean release = p.getBoolean(RELEASE, false);
            return ctx -> attackSource(ctx, duration, false, release);
        });

        // Move members that are farther than the distance toward the leader. Members
        // inside the distance, and members with a move order already, are left alone.
        // Returns no run to track.
        Registry.registerReaction(FOLLOW_LEADER, Set.of(DISTANCE, SPEED), p -> {
            double distance = p.getDouble(DISTANCE, 6.0, 2.0, 32.0);
            double speed = p.getDouble(SPEED, 1.0, 0.3, 2.0);
            // Compared against squared distance, for example distance 6 gives 36.
            double distSq = distance * distance;
            return ctx -> {
                class_1308 leader = ctx.group().leader();
                if (leader == null) return null;
                for (class_1308 m : ctx.members()) {
                    // The leader itself is skipped, as are members that are not alive or
                    // already hold a move order.
                    if (m == leader || !m.method_5805() || MobControl.hasMoveOrder(m)) continue;
                    if (m.method_5858(leader) <= distSq) continue;
                    // The move order is fixed at 100 ticks and aims at the leader's position at
                    // this moment.
                    MobControl.moveTo(m, leader.method_23317(), leader.method_23318(), leader.method_23321(), speed, 100);
                }
                return null;
            };
        });
    }

    /** Shared by {@code defend} (adults only) and {@code join_attack} (everyone). */
    private static Reaction.Run attackSource(ReactionContext ctx, int duration,
                                             boolean adultsOnly, boolean release) {
        // Starts no run unless the source is a living entity that is alive.
        if (!(ctx.source() instanceof class_1309 target) || !target.method_5805()) return null;
        // never turn a group on one of its own members
        if (target instanceof class_1308 mob && MobGroups.groupOf(mob) == ctx.group()) return null;

        List<class_1308> ordered = new ArrayList<>();
        for (class_1308 m : ctx.members()) {
            // Skips members that are not alive, and babies when adultsOnly.
            if (!m.method_5805() || adultsOnly && m.method_6109()) continue;
            // Only members whose attack call returned true are recorded, so release later calms
            // only those.
            if (MobControl.attack(m, target, duration)) ordered.add(m);
        }
        // If no member took the order, no run starts.
        if (ordered.isEmpty()) return null;
        // Without release, members are not calmed when the run stops.
        if (!release) return lasting(duration, target);

        // With release, the members that took the order are calmed when the run stops.
        return new Reaction.Run() {
            @Override public boolean tick(ReactionContext c) {
                // Keeps running while below duration and while the target is alive.
                return c.age() < duration && target.method_5805();
            }

            @Override public void stop(ReactionContext c) {
                for (class_1308 m : ordered) {
                    // Members that are no longer alive are not calmed.
                    if (m.method_5805()) MobControl.calm(m);
                }
            }
        };
    }

    private static Reaction.Run lasting(int duration, @Nullable class_1297 watched) {
        // A null watched entity means only the duration ends the run.
        return c -> c.age() < duration && (watched == null || watched.method_5805());
    }
}
