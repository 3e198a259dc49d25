package us.ixdador.stope.api.data;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7871;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.ApiStatus;

/** Reads and writes a block state as a block-state NBT tag. */
@ApiStatus.Experimental
public final class BlockStateData {

    private static final String BLOCK_ID = "Name";

    private BlockStateData() {
    }

    /**
     * Reads a block state from a block-state tag.
     *
     * @return the state, or empty if the tag names no known block
     */
    public static Optional<class_2680> read(final class_2487 tag) {
        Objects.requireNonNull(tag, "tag");

        // 8 is the string tag type.
        if (!tag.method_10573(BLOCK_ID, 8)) {
            return Optional.empty();
        }

        // A name that does not parse and a name the lookup lacks both give empty. This means only
        // a known block id reaches the decode below.
        final class_2960 id = class_2960.method_12829(tag.method_10558(BLOCK_ID));
        final class_7871<class_2248> blocks = class_7923.field_41175.method_46771();

        if (id == null || blocks.method_46746(class_5321.method_29179(class_7924.field_41254, id)).isEmpty()) {
            return Optional.empty();
        }

        return Optional.of(class_2512.method_10681(blocks, tag));
    }

    /** Writes a block state as a block-state tag. */
    public static class_2487 write(final class_2680 state) {
        return class_2512.method_10686(Objects.requireNonNull(state, "state"));
    }
}
