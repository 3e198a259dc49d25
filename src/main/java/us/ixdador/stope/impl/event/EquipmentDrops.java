package us.ixdador.stope.impl.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.event.MobEquipmentDropsCallback;
import us.ixdador.stope.impl.mixin.MobAccessor;

/**
 * The per-death builder behind {@link MobEquipmentDropsCallback}. Listeners mark slots to force
 * drop; the drops themselves are done here once all listeners have returned, and each dropped
 * slot is emptied.
 */
public final class EquipmentDrops implements MobEquipmentDropsCallback.Drops {

    /**
     * AS_IS drops the stack unchanged. WORN applies random wear to damageable items first.
     */
    private enum Force {
        AS_IS,
        WORN
    }

    // Consumer classes whose throw was already logged, so each is logged only once
    private static final Set<Class<?>> REPORTED = new HashSet<>();

    private final class_1308 mob;
    private final class_1282 source;
    private final boolean recentlyHit;
    private final Map<class_1304, Force> forced = new EnumMap<>(class_1304.class);
    // Callbacks told about the item entity each forced slot dropped
    private final Map<class_1304, List<Consumer<? super class_1542>>> consumers =
            new EnumMap<>(class_1304.class);
    private boolean open = true;

    private EquipmentDrops(class_1308 mob, class_1282 source, boolean recentlyHit) {
        this.mob = mob;
        this.source = source;
        this.recentlyHit = recentlyHit;
    }

    /**
     * Runs the listeners and then drops the slots they forced. Does nothing when no listener is
     * registered.
     */
    public static void beforeVanillaDrops(class_1308 mob, class_1282 source, boolean recentlyHit) {
        // With no listeners nothing can be forced, so the builder is not even created.
        if (CallbackEvents.mobEquipmentDropsListeners.get().length == 0) {
            return;
        }
        var drops = new EquipmentDrops(mob, source, recentlyHit);
        // The finally closes the view even when dispatch throws. Any Drops call a consumer makes
        // during dropForced then fails with IllegalStateException, which tellConsumers catches and
        // logs.
        try {
            CallbackEvents.mobEquipmentDrops(mob, drops);
        } finally {
            // The view dies with the call; later use is a listener bug, caught loudly.
            drops.open = false;
        }
        drops.dropForced();
    }

    /**
     * Drops the forced slots; empty slots and items with curse of vanishing are skipped.
     */
    private void dropForced() {
        class_5819 random = mob.method_6051();
        // The EnumMap iterates in slot declaration order. Each slot appears once, carrying the
        // wear choice from the last forceDrop call for it.
        for (var e : forced.entrySet()) {
            class_1304 slot = e.getKey();
            class_1799 stack = mob.method_6118(slot);
            // A skipped slot keeps its item, and its consumers are never called.
            if (stack.method_7960() || class_1890.method_8221(stack)) {
                continue;
            }
            if (e.getValue() == Force.WORN && stack.method_7963()) {
                // random wear on the dropped item
                int max = stack.method_7936();
                // The inner draw sets the bound of the outer one, so the amount subtracted from
                // max is not uniform. For max 100 the inner bound is 97. Math.max keeps the bound
                // at 1 or more when max is 3 or less; max 2 gives bound 1.
                stack.method_7974(max - random
                        .method_43048(1 + random.method_43048(Math.max(max - 3, 1))));
            }
            class_1542 entity = mob.method_5775(stack);
            // The slot is emptied right after the item entity is made, so the following drop code
            // cannot drop the same stack again.
            mob.method_5673(slot, class_1799.field_8037);
            // Consumers only hear about a drop that produced an entity.
            if (entity != null) {
                tellConsumers(slot, entity);
            }
        }
    }

    private void tellConsumers(class_1304 slot, class_1542 entity) {
        var asked = consumers.get(slot);
        if (asked == null) {
            return;
        }
        for (var consumer : asked) {
            try {
                consumer.accept(entity);
            } catch (RuntimeException e) {
                // A consumer that throws does not keep the other consumers for the slot from
                // running. Each consumer class is logged at most once per process.
                if (REPORTED.add(consumer.getClass())) {
                    Stope.LOG.error(
                            "A forceDrop consumer ({}) threw for {}'s {} slot; later throws from it are not logged",
                            consumer.getClass().getName(), mob, slot.method_5923(), e);
                }
            }
        }
    }

    private void checkOpen() {
        if (!open) {
            throw new IllegalStateException(
                    "MobEquipmentDropsCallback.Drops used after its listeners returned");
        }
    }

    @Override
    public class_1282 source() {
        checkOpen();
        return source;
    }

    @Override
    public @Nullable class_1297 killer() {
        checkOpen();
        return source.method_5529();
    }

    @Override
    public boolean recentlyHit() {
        checkOpen();
        return recentlyHit;
    }

    @Override
    public float dropChance(class_1304 slot) {
        // The null check comes before checkOpen, so a null slot fails with NullPointerException
        // even after the view closed.
        Objects.requireNonNull(slot, "slot");
        checkOpen();
        return ((MobAccessor) mob).stope$getEquipmentDropChance(slot);
    }

    @Override
    public void forceDrop(class_1304 slot, boolean guaranteed) {
        Objects.requireNonNull(slot, "slot");
        checkOpen();
        // As with the game's own drops, a guaranteed drop keeps its condition and any other takes
        // random wear. put overwrites the earlier entry, so the last call decides for a slot
        // forced twice.
        forced.put(slot, guaranteed ? Force.AS_IS : Force.WORN);
    }

    @Override
    public void forceDrop(class_1304 slot, boolean guaranteed,
            Consumer<? super class_1542> dropped) {
        // This is checked before the slot is marked, so a null consumer leaves nothing
        // half-registered.
        Objects.requireNonNull(dropped, "dropped");
        forceDrop(slot, guaranteed);
        // Consumers accumulate: every call that passes one adds it, even when the slot was already
        // forced.
        consumers.computeIfAbsent(slot, s -> new ArrayList<>(1)).add(dropped);
    }

    @Override
    public String toString() {
        return "EquipmentDrops[" + mob + ", recentlyHit=" + recentlyHit + "]";
    }
}
