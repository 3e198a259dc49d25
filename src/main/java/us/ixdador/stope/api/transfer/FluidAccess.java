package us.ixdador.stope.api.transfer;

import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

/**
 * The bridge into Stope for whatever holds fluid. The same role as {@link EnergyAccess}, for
 * fluid instead of energy, kept separate because this one has tanks.
 *
 * <p>Sizes are in mb, millibuckets.
 */
@ApiStatus.NonExtendable
@ApiStatus.Experimental
public interface FluidAccess {

    /**
     * Adds fluid, returning how much was actually accepted.
     *
     * @param resource the most to add and what kind
     * @param simulate when true, report what would be accepted and change nothing
     * @return how much was accepted
     */
    long fill(FluidAmount resource, boolean simulate);

    /**
     * Takes matching fluid back out, returning what came out.
     *
     * @param resource the most to take and the kind you want
     * @param simulate when true, report what would come out and change nothing
     * @return what came out
     */
    FluidAmount drain(FluidAmount resource, boolean simulate);

    /**
     * Takes any fluid back out, returning what was taken.
     *
     * @param maxMb    the most to take
     * @param simulate when true, report what would come out and change nothing
     */
    FluidAmount drain(long maxMb, boolean simulate);

    /** How many tanks this exposes. */
    int tanks();

    /** What tank {@code tank} holds. */
    FluidAmount contents(int tank);

    /** How much tank {@code tank} can hold at most, in mb. */
    long capacity(int tank);

    /** The stack this fluid lives on; an empty stack by default. */
    default class_1799 container() {
        // Anything not kept on an item leaves this as is. Every call returns the same shared empty
        // stack, so callers check for emptiness to tell item-backed storage apart and must not
        // change the stack they get.
        return class_1799.field_8037;
    }
}
