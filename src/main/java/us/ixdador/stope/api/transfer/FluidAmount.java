package us.ixdador.stope.api.transfer;

import java.util.Objects;

import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.transfer.FluidNames;

/**
 * A fluid and a quantity of it in mb, millibuckets, 1000 to a bucket.
 *
 * @param fluid the kind
 * @param tag   the tag, if any; {@link #isSameFluid} compares it too
 * @param mb    how much, and 0 makes it empty no matter the fluid
 */
@ApiStatus.Experimental
public record FluidAmount(class_3611 fluid, @Nullable class_2487 tag, long mb) {

    /** The canonical empty amount. */
    public static final FluidAmount EMPTY = new FluidAmount(class_3612.field_15906, null, 0L);

    /** Rejects a null fluid and a negative amount, and keeps its own copy of the tag. */
    public FluidAmount {
        Objects.requireNonNull(fluid, "fluid");
        if (mb < 0L) {
            throw new IllegalArgumentException("mb must be zero or more, was " + mb);
        }
        // Copying here means later edits to the caller's tag never reach this amount.
        tag = tag == null ? null : tag.method_10553();
    }

    /**
     * An amount with no tag.
     *
     * @param fluid the kind
     * @param mb    how much, and 0 makes it empty no matter the fluid
     */
    public static FluidAmount of(class_3611 fluid, long mb) {
        return new FluidAmount(fluid, null, mb);
    }

    /** The fluid's name, or nothing at all when it is empty. */
    public class_2561 displayName() {
        return isEmpty() ? class_2561.method_43473() : FluidNames.of(this);
    }

    /** A tag copy, so it cannot be edited through here. */
    public @Nullable class_2487 tag() {
        return tag == null ? null : tag.method_10553();
    }

    /** Whether there is none of it: the empty fluid or a 0 amount. */
    public boolean isEmpty() {
        // Either way is empty, yet such an amount need not equal EMPTY by record equals, which is
        // why FluidTank swaps empties for EMPTY.
        return fluid == class_3612.field_15906 || mb == 0L;
    }

    /**
     * Whether {@code other} is the same fluid, by {@link #fluid} and {@link #tag}, ignoring the amounts.
     *
     * @param other the amount to compare against, which is not changed
     */
    public boolean isSameFluid(FluidAmount other) {
        // The fluid compares by identity and the tag by content, with null matching only null; mb
        // is ignored.
        return fluid == other.fluid && Objects.equals(tag, other.tag);
    }

    /** The same fluid and tag, at a new amount. */
    public FluidAmount withMb(long mb) {
        // The tag passes through the constructor, which copies it again.
        return new FluidAmount(fluid, tag, mb);
    }
}
