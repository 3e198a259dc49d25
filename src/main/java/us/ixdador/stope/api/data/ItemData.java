package us.ixdador.stope.api.data;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/** Values kept in an item stack's NBT tag, one entry per resource-location key, read and written with codecs. */
@ApiStatus.Experimental
public final class ItemData {

    private ItemData() {
    }

    /** Whether a stack carries this entry. */
    public static boolean has(final class_1799 stack, final class_2960 key) {
        Objects.requireNonNull(key, "key");
        final class_2487 tag = Objects.requireNonNull(stack, "stack").method_7969();
        // The entry name is key.toString(), and every method here uses that same name. A stack
        // with no tag has no entries.
        return tag != null && tag.method_10545(key.toString());
    }

    /** Decodes this entry, or empty when it is absent or fails its codec. */
    public static <T> Optional<T> get(final class_1799 stack, final class_2960 key, final Codec<T> codec) {
        Objects.requireNonNull(codec, "codec");
        if (!has(stack, key)) {
            return Optional.empty();
        }

        // has() has just confirmed that the tag exists and holds the entry.
        final class_2520 stored = stack.method_7969().method_10580(key.toString());
        // result() drops the error, so a value that fails to decode looks the same as one that is
        // absent.
        return codec.parse(class_2509.field_11560, stored).result();
    }

    /**
     * Encodes a value into this entry.
     *
     * @throws IllegalArgumentException when the stack is empty or the value cannot be encoded by its codec
     */
    public static <T> void put(final class_1799 stack, final class_2960 key, final Codec<T> codec, final T value) {
        Objects.requireNonNull(stack, "stack");
        Objects.requireNonNull(key, "key");
        Objects.requireNonNull(codec, "codec");
        Objects.requireNonNull(value, "value");

        if (stack.method_7960()) {
            throw new IllegalArgumentException("Cannot put " + key + " on an empty stack");
        }

        final class_2520 written = codec.encodeStart(class_2509.field_11560, value)
                .getOrThrow(false, error -> {
                    throw new IllegalArgumentException("Cannot write " + key + ": " + error);
                });
        stack.method_7948().method_10566(key.toString(), written);
    }

    /** Deletes this entry, returning whether one existed. An emptied tag is dropped from the stack. */
    public static boolean remove(final class_1799 stack, final class_2960 key) {
        // has() checks the stack and key for null, so remove does not check them again.
        if (!has(stack, key)) {
            return false;
        }

        final class_2487 tag = stack.method_7969();
        tag.method_10551(key.toString());
        if (tag.method_33133()) {
            stack.method_7980(null);
        }
        return true;
    }
}
