package us.ixdador.stope.api.transfer;

import java.util.function.Predicate;

import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

/**
 * The bridge into Stope for whatever holds items. The same role as {@link FluidAccess} and
 * {@link EnergyAccess}, for items in slots.
 */
@ApiStatus.NonExtendable
@ApiStatus.Experimental
public interface ItemAccess {

    /**
     * Feeds a stack in.
     *
     * @param stack    the offer
     * @param simulate when true, report what would be taken and change nothing
     * @return whatever was not accepted, an empty stack when it all was
     */
    class_1799 insert(class_1799 stack, boolean simulate);

    /**
     * Takes up to {@code max} matching items back out.
     *
     * @param filter   which items to take
     * @param max      the most to take
     * @param simulate when true, report what would be taken and change nothing
     * @return what came out
     */
    class_1799 extract(Predicate<class_1799> filter, int max, boolean simulate);

    /** How many slots this exposes. */
    int slots();

    /**
     * Reads a slot without changing it.
     *
     * @param slot the slot to read
     */
    class_1799 peek(int slot);
}
