package us.ixdador.stope.api.transfer;

import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

/**
 * The bridge into Stope for whatever holds energy. The same role as {@link FluidAccess}, for
 * energy instead of fluids, so the two stay separate.
 */
@ApiStatus.NonExtendable
@ApiStatus.Experimental
public interface EnergyAccess {

    /**
     * Adds energy, returning how much was actually accepted.
     *
     * @param amount   how much is offered
     * @param simulate when true, report what would be accepted and change nothing
     * @return how much was accepted
     */
    long insert(long amount, boolean simulate);

    /**
     * Takes energy back out, returning how much was actually removed.
     *
     * @param amount   the most you want
     * @param simulate when true, report what would come out and change nothing
     * @return how much came out
     */
    long extract(long amount, boolean simulate);

    /** How much energy is stored right now. */
    long amount();

    /** How much this holds in all. */
    long capacity();

    /** Whether this accepts energy at all. */
    boolean canInsert();

    /** Whether this gives energy out at all. */
    boolean canExtract();

    /** The stack this energy lives on; an empty stack by default. */
    default class_1799 container() {
        // Anything not kept on an item leaves this as is. Every call returns the same shared empty
        // stack, so a caller checks for emptiness to tell item-backed storage apart and must not
        // change the stack it gets.
        return class_1799.field_8037;
    }
}
