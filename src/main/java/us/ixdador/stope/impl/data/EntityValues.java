package us.ixdador.stope.impl.data;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;

/**
 * Int values keyed by identifier, stored on the entity itself through {@link Holder}.
 *
 * <p><b>NBT shape:</b> one compound under {@code stope:data} holding {@code dataVersion} and an
 * {@code ints} compound of {@code "<id>": int}.
 */
public final class EntityValues {
    private static final String TAG = "stope:data";
    private static final String DATA_VERSION = "dataVersion";
    private static final String INTS = "ints";
    private static final int CURRENT_VERSION = 1;

    /**
     * Static and shared by every entity: the newer-version warning is logged at most once per
     * process.
     */
    private static boolean warnedNewer;

    /**
     * Implemented by entities to carry their values. {@code null} until {@link #putInt} first
     * allocates a slot.
     */
    public interface Holder {
        @Nullable
        EntityValues stope$values();

        void stope$setValues(@Nullable EntityValues values);
    }

    /**
     * Starts small because most entities carry only a few values.
     */
    private final Object2IntOpenHashMap<class_2960> ints = new Object2IntOpenHashMap<>(4);

    private EntityValues() {}

    @Nullable
    private static EntityValues of(class_1297 entity) {
        // Every entity passed here must implement Holder, or the cast throws ClassCastException.
        return ((Holder) entity).stope$values();
    }

    public static boolean has(class_1297 entity, class_2960 key) {
        var values = of(entity);
        return values != null && values.ints.containsKey(key);
    }

    /** {@code fallback} when the entity has no value for {@code key}. */
    public static int getInt(class_1297 entity, class_2960 key, int fallback) {
        var values = of(entity);
        // The fallback is returned both when the entity has no storage and when the key is absent.
        return values == null ? fallback : values.ints.getOrDefault(key, fallback);
    }

    /** Unconditional overwrite; allocates the entity's slot on first use. */
    public static void putInt(class_1297 entity, class_2960 key, int value) {
        var values = of(entity);
        if (values == null) {
            // Storage is attached lazily, so entities that never store a value keep a null holder.
            values = new EntityValues();
            ((Holder) entity).stope$setValues(values);
        }
        values.ints.put(key, value);
    }

    public static void remove(class_1297 entity, class_2960 key) {
        var values = of(entity);
        // Removing the last key leaves an empty instance attached. save() then writes nothing for
        // it.
        if (values != null) {
            values.ints.removeInt(key);
        }
    }

    /** Writes {@code entityTag["stope:data"]} if there is anything to save. */
    public static void save(@Nullable EntityValues values, class_2487 entityTag) {
        // Nothing is written when there is nothing to save, which matches load() returning null
        // for an empty tag.
        if (values == null || values.ints.isEmpty()) {
            return;
        }
        class_2487 ints = new class_2487();
        for (var e : values.ints.object2IntEntrySet()) {
            ints.method_10569(e.getKey().toString(), e.getIntValue());
        }
        class_2487 data = new class_2487();
        data.method_10569(DATA_VERSION, CURRENT_VERSION);
        data.method_10566(INTS, ints);
        entityTag.method_10566(TAG, data);
    }

    /** Reads {@code entityTag["stope:data"]}; {@code null} when absent or empty. */
    @Nullable
    public static EntityValues load(class_2487 entityTag) {
        // A missing tag, or one not of the checked type, leaves the entity without values.
        if (!entityTag.method_10573(TAG, 10)) {
            return null;
        }
        class_2487 data = entityTag.method_10562(TAG);
        int version = data.method_10550(DATA_VERSION);
        // A newer version loads the part we understand and warns once instead of refusing the entity.
        if (version > CURRENT_VERSION && !warnedNewer) {
            warnedNewer = true;
            Stope.LOG.warn(
                "Entity data saved by a newer Stope (dataVersion {}, this Stope reads {}); keeping only its int values",
                version,
                CURRENT_VERSION);
        }
        class_2487 ints = data.method_10562(INTS);
        var values = new EntityValues();
        for (String key : ints.method_10541()) {
            // Bad identifiers or wrong-typed values are skipped rather than failing the whole entity.
            class_2960 id = class_2960.method_12829(key);
            if (id != null && ints.method_10573(key, 3)) {
                values.ints.put(id, ints.method_10550(key));
            }
        }
        // Null when nothing valid was read, so an entity does not get empty storage from loading.
        return values.ints.isEmpty() ? null : values;
    }

    @Override
    public String toString() {
        return "EntityValues" + ints;
    }
}
