/*
 * Assigns mobs to herds by the GroupDefinitions each owner registers, and answers line-of-fire
 * queries against those herds. onMobTick resolves a definition for the mob's type through a
 * per-type cache; on the mob's refresh tick, refresh() keeps, leaves, switches or creates a herd,
 * using best() over the level's HerdIndex. join and leave keep the member list, the mob's MobExt
 * link and the mobGroupChanged callback in step, and a herd left empty is dissolved and removed
 * from its index. Server hooks drop cached state on unload, reload and stop.
 */
package us.ixdador.stope.impl.group;

import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.group.GroupDefinition;
import us.ixdador.stope.api.group.MobGroup;
import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.mob.MobExt;
import us.ixdador.stope.impl.platform.ServerHooks;

public final class GroupManager {
    private GroupManager() {}

    /**
     * An unloaded mob leaves its herd, so no herd keeps it as a member. A reload only drops the
     * type cache, a level unload drops that level's index, and a server stop drops both.
     */
    public static void init() {
        ServerHooks.entityUnloadedListeners.add((entity, level) -> {
            if (entity instanceof class_1308 mob) {
                var herd = MobExt.of(mob).stope$herd();
                if (herd != null) leave(mob, herd);
            }
        });
        ServerHooks.dataPacksReloadedListeners.add(server -> byType.clear());
        ServerHooks.levelUnloadedListeners.add(level -> indexes.remove(level.method_27983()));
        ServerHooks.serverStoppedListeners.add(server -> {
            indexes.clear();
            byType.clear();
        });
    }

    /** Receives herd lifecycle callbacks. */
    public interface Listener {
        void onSchedule(Herd herd);

        void onMemberKilled(Herd herd, class_1308 mob, @Nullable class_1297 killer);

        void onDissolved(Herd herd);
    }

    /**
     * Default whose methods do nothing, so callers can notify without a null check.
     */
    private static final Listener NO_LISTENER = new Listener() {
        @Override
        public void onSchedule(Herd herd) {}

        @Override
        public void onMemberKilled(Herd herd, class_1308 member, @Nullable class_1297 killer) {}

        @Override
        public void onDissolved(Herd herd) {}
    };

    private static Listener listener = NO_LISTENER;

    public static void setListener(Listener l) {
        listener = l;
    }

    // Definitions per owner, replaced by define().
    private static final Map<class_2960, List<GroupDefinition>> owners = new LinkedHashMap<>();
    /**
     * Maps each entity type to its resolved GroupDefinition or to NONE. It is cleared whenever
     * definitions change, so stale matches are resolved again.
     */
    private static final Reference2ObjectOpenHashMap<class_1299<?>, Object> byType = new Reference2ObjectOpenHashMap<>();
    /**
     * Sentinel cached for types with no match, so a miss is not resolved again on every tick; a
     * null from byType means the type is not resolved yet.
     */
    private static final Object NONE = new Object();

    private static final Map<class_5321<class_1937>, HerdIndex> indexes = new HashMap<>();
    /**
     * Largest radius over all current definitions, kept by define() and used to widen the
     * line-of-fire search.
     */
    private static double maxRadius;

    /** Cached per type; {@link #NONE} marks types that no definition matches. */
    private static @Nullable GroupDefinition definitionFor(class_1299<?> type) {
        var resolved = byType.get(type);
        if (resolved == null) byType.put(type, resolved = resolve(type));
        return resolved == NONE ? null : (GroupDefinition) resolved;
    }

    /** The first owner's first matching definition wins; later owners naming the type are warned about. */
    private static Object resolve(class_1299<?> type) {
        // Owners are scanned in LinkedHashMap insertion order. Example: if owners A then B both
        // match a type, A's first match is kept and breaks out of A's list, and B's first match
        // only logs a warning.
        GroupDefinition found = null;
        class_2960 foundOwner = null;
        for (var e : owners.entrySet()) {
            for (var d : e.getValue()) {
                if (!d.matches(type)) continue;
                if (found == null) {
                    found = d;
                    foundOwner = e.getKey();
                    break;
                }
                if (!e.getKey().equals(foundOwner)) {
                    Stope.LOG.warn(
                            "{} is grouped by {} ({}); {} ({}) also names it and is ignored for it",
                            class_1299.method_5890(type),
                            foundOwner,
                            found.id(),
                            e.getKey(),
                            d.id());
                }
                break; // one match per owner is enough
            }
        }
        return found == null ? NONE : found;
    }

    public static void onMobTick(class_1308 mob, class_3218 level) {
        var ext = MobExt.of(mob);
        var herd = ext.stope$herd();

        // nothing defined and not in a herd: nothing to do
        if (owners.isEmpty() && herd == null) return;

        var def = definitionFor(mob.method_5864());

        // No definition for this type, or none at all while the mob still holds a herd, so any
        // herd it has is left.
        if (def == null) {
            if (herd != null) leave(mob, herd);
            return;
        }

        // Runs only when the sum is a multiple of refreshInterval; with 20, a sum of 40 refreshes
        // and 41 does not. An interval of 0 would make int % throw.
        if ((mob.field_6012 + mob.method_5628()) % def.refreshInterval() != 0) return;

        refresh(mob, def, level, herd);
    }

    /** Re-evaluates the mob's herd: leaves a stale one, moves to a better one, or joins or creates one. */
    private static void refresh(class_1308 mob, GroupDefinition def, class_3218 level, @Nullable Herd herd) {
        // A herd that is dissolved, built from another definition object or indexed for another
        // level object is abandoned first, so the rest only sees a matching herd.
        if (herd != null && (herd.dissolved || herd.definition != def || herd.index.level != level)) {
            leave(mob, herd);
            herd = null;
        }

        if (!mob.method_5805() || !def.filter().test(mob)) {
            if (herd != null) leave(mob, herd);
            return;
        }

        var index = indexFor(level);
        var r2 = def.radius() * def.radius();

        if (herd != null) {
            // Only the first member keeps the herd up to date, so the recompute, index move and
            // onSchedule happen once per refresh cycle of that mob instead of once per member.
            if (herd.members.get(0) == mob) {
                herd.recompute();
                herd.index.moved(herd);
                listener.onSchedule(herd);

                // recompute() can drop this mob and the listener runs after it, so the mob stops
                // here if the herd is dissolved or its link now points elsewhere.
                if (herd.dissolved || MobExt.of(mob).stope$herd() != herd) return;
            }

            // straying past the radius leaves the herd; otherwise switch only to a better one
            if (herd.distanceSqToCenter(mob) > r2) {
                leave(mob, herd);
                herd = null;
            } else {
                var better = best(index, def, mob, herd, r2);
                if (better != null) {
                    leave(mob, herd);
                    join(mob, better);
                }
                // A mob still in range returns here whether or not it switched, so only a mob that
                // strayed or had no herd reaches the join-or-create step.
                return;
            }
        }

        // With no current herd any joinable herd qualifies; otherwise the mob starts a new herd
        // centered on itself and filed in the cell of that position.
        var best = best(index, def, mob, null, r2);
        if (best != null) join(mob, best);
        else {
            var newHerd = new Herd(def, mob.method_5864(), index, mob);
            join(mob, newHerd);
            index.add(newHerd);
        }
    }

    private static HerdIndex indexFor(class_3218 level) {
        var index = indexes.get(level.method_27983());
        // An entry for the same dimension key but another level object is replaced by an empty
        // index.
        if (index == null || index.level != level) {
            indexes.put(level.method_27983(), index = new HerdIndex(level));
        }
        return index;
    }

    /** The largest joinable herd within the radius, ties broken by distance; none smaller than the current one. */
    private static @Nullable Herd best(
            HerdIndex index, GroupDefinition def, class_1308 mob, @Nullable Herd current, double r2) {
        // Cells to scan on each side. Example: radius 40 gives ceil(40) >> 5 = 1, plus 1 = 2, a
        // 5x5 block of cells; the extra cell covers a mob sitting anywhere inside its own cell.
        int reach = ((int) Math.ceil(def.radius()) >> HerdIndex.CELL_SHIFT) + 1;
        int mcx = (int) Math.floor(mob.method_23317()) >> HerdIndex.CELL_SHIFT;
        int mcz = (int) Math.floor(mob.method_23321()) >> HerdIndex.CELL_SHIFT;

        // minSize is the current herd's size, so a switch never moves to a smaller herd.
        int minSize = current == null ? 0 : current.size();
        Herd best = null;
        double bestDist = 0;

        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                var cell = index.cell(HerdIndex.key(mcx + dx, mcz + dz));
                int n = cell.size();
                for (int i = 0; i < n; i++) {
                    var h = cell.get(i);
                    if (h == current
                            || h.dissolved
                            || h.definition != def
                            || h.type != mob.method_5864()) continue;

                    int size = h.size();
                    // a herd as large as the current one may still take the mob
                    if (size >= def.maxSize() || size < minSize || size == 0) continue;

                    double d = h.distanceSqToCenter(mob);
                    if (d > r2) continue;

                    // prefer the larger herd, then the closer one
                    if (best == null || size > best.size() || (size == best.size() && d < bestDist)) {
                        best = h;
                        bestDist = d;
                    }
                }
            }
        }

        return best;
    }

    /**
     * The callback reports no previous herd even when refresh is switching herds, because leave
     * already reported that half. New herds are added to the index by the caller.
     */
    private static void join(class_1308 mob, Herd herd) {
        herd.members.add(mob);
        MobExt.of(mob).stope$setHerd(herd);
        CallbackEvents.mobGroupChanged(mob, null, herd);
    }

    /**
     * The link is cleared and, for the last member, the herd dissolved before the callback, so its
     * listeners see the final state.
     */
    static void leave(class_1308 mob, Herd herd) {
        herd.members.remove(mob);
        MobExt.of(mob).stope$setHerd(null);
        if (herd.members.isEmpty()) dissolve(herd);
        CallbackEvents.mobGroupChanged(mob, herd, null);
    }

    /**
     * True when any live member of an indexed herd, other than shooter and target, lies near the
     * shooter-to-target segment. Different levels, or a level with no current index, give false.
     */
    public static boolean anyInLineOfFire(class_1308 shooter, class_1297 target, double width) {
        if (!(shooter.method_37908() instanceof class_3218 level) || target.method_37908() != level) return false;
        var index = indexes.get(level.method_27983());
        if (index == null || index.level != level) return false;

        double ax = shooter.method_23317(), ay = shooter.method_23320(), az = shooter.method_23321();
        double bx = target.method_23317(), by = target.method_23323(0.5), bz = target.method_23321();

        // Cells span the segment's bounding box widened by maxRadius plus 8 blocks. Example:
        // shooter x 10, target x 50 and maxRadius 16 give x from -14 to 74, so cells -1 through 2.
        double reach = maxRadius + 8.0;

        int minCx = (int) Math.floor(Math.min(ax, bx) - reach) >> HerdIndex.CELL_SHIFT;
        int maxCx = (int) Math.floor(Math.max(ax, bx) + reach) >> HerdIndex.CELL_SHIFT;
        int minCz = (int) Math.floor(Math.min(az, bz) - reach) >> HerdIndex.CELL_SHIFT;
        int maxCz = (int) Math.floor(Math.max(az, bz) + reach) >> HerdIndex.CELL_SHIFT;

        for (int cx = minCx; cx <= maxCx; cx++) {
            for (int cz = minCz; cz <= maxCz; cz++) {
                var cell = index.cell(HerdIndex.key(cx, cz));
                int n = cell.size();
                for (int i = 0; i < n; i++) {
                    var h = cell.get(i);
                    if (h.dissolved) continue;
                    final var members = h.members;
                    final var m = members.size();
                    for (int j = 0; j < m; j++) {
                        var mob = members.get(j);
                        // Shooter and target never count as blocking, and neither do members that
                        // are not alive.
                        if (mob == shooter || mob == target || !mob.method_5805()) continue;

                        // the line is widened by half the mob's width
                        if (LineMath.blocks(
                                ax,
                                ay,
                                az,
                                bx,
                                by,
                                bz,
                                mob.method_23317(),
                                mob.method_23321(),
                                mob.method_23318(),
                                mob.method_23318() + mob.method_17682(),
                                width + mob.method_17681() / 2.0F,
                                width)) return true;
                    }
                }
            }
        }

        return false;
    }

    private static void dissolve(Herd herd) {
        // Makes dissolve idempotent, so the index removal and onDissolved happen once per herd.
        if (herd.dissolved) return;
        herd.dissolved = true;
        herd.index.remove(herd);
        listener.onDissolved(herd);
    }

    /** Records the loss and notifies listeners before the mob leaves its herd. */
    public static void onKilled(class_1308 mob, @Nullable class_1297 killer) {
        var herd = MobExt.of(mob).stope$herd();
        if (herd == null) return;

        if (!herd.dissolved) {
            // Loss, callback and listener run before leave(), so the dying mob is still a member
            // when they see the herd. A dissolved herd skips them, but the mob's link is still
            // cleared.
            herd.recordLoss(herd.index.level.method_8510(), killer);

            // The last argument is false for a null killer, since instanceof fails on null.
            CallbackEvents.mobGroupMemberKilled(herd, mob, killer, killer instanceof class_1657);
            listener.onMemberKilled(herd, mob, killer);
        }

        leave(mob, herd);
    }

    /**
     * Null for a dissolved herd even while the mob still holds its link, which stays until a later
     * leave clears it.
     */
    public static @Nullable Herd herdOf(class_1308 mob) {
        var herd = MobExt.of(mob).stope$herd();
        return herd != null && !herd.dissolved ? herd : null;
    }

    public static @Nullable MobGroup groupOf(class_1308 mob) {
        return herdOf(mob);
    }

    /**
     * Stores a copy, and an empty collection removes the owner; null elements make List.copyOf
     * throw. Removing and re-putting moves the owner to the end of the resolution order, and herds
     * from its old definitions are dissolved before the type cache and maxRadius are rebuilt.
     */
    public static void define(class_2960 owner, Collection<GroupDefinition> definitions) {
        Objects.requireNonNull(owner, "owner");
        var copy = List.copyOf(definitions);
        var old = owners.remove(owner);
        if (!copy.isEmpty()) owners.put(owner, copy);
        if (old != null) dissolveAll(old); // herds built from replaced definitions end with them
        byType.clear();
        maxRadius = 0;
        for (var defs : owners.values()) for (var d : defs) maxRadius = Math.max(maxRadius, d.radius());
    }

    /**
     * Herds are gathered first because dissolve removes them from the very cell lists being
     * iterated. Members keep their links until their next refresh leaves the dissolved herd.
     */
    private static void dissolveAll(List<GroupDefinition> defs) {
        for (var index : indexes.values()) {
            var doomed = new ArrayList<Herd>();
            for (var cell : index.all()) for (var h : cell) if (defs.contains(h.definition)) doomed.add(h);
            for (var h : doomed) dissolve(h);
        }
    }
}
