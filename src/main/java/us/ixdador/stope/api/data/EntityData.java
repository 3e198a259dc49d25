package us.ixdador.stope.api.data;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.data.EntityValues;

/** Integer values kept on entities under resource-location keys. */
@ApiStatus.Experimental
public final class EntityData {

    private EntityData() {
    }

    /** Whether the entity has a value under {@code key}. */
    public static boolean has(final class_1297 entity, final class_2960 key) {
        // Each method here checks the key before the entity, so when both are null the error names
        // the key.
        Objects.requireNonNull(key, "key");

        return EntityValues.has(Objects.requireNonNull(entity, "entity"), key);
    }

    /** The integer stored at {@code key} on an entity, or {@code fallback}. */
    public static int getInt(final class_1297 entity, final class_2960 key, final int fallback) {
        Objects.requireNonNull(key, "key");

        // The fallback comes back when no value is stored under the key.
        return EntityValues.getInt(Objects.requireNonNull(entity, "entity"), key, fallback);
    }

    /** Stores an integer on an entity under {@code key}. */
    public static void putInt(final class_1297 entity, final class_2960 key, final int value) {
        Objects.requireNonNull(key, "key");

        EntityValues.putInt(Objects.requireNonNull(entity, "entity"), key, value);
    }

    /** Removes the value under {@code key} from an entity. */
    public static void remove(final class_1297 entity, final class_2960 key) {
        Objects.requireNonNull(key, "key");

        EntityValues.remove(Objects.requireNonNull(entity, "entity"), key);
    }
}
