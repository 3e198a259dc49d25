package us.ixdador.stope.api.item;

import org.jetbrains.annotations.ApiStatus;

/**
 * Armor bonus values equipped from a single armor slot.
 *
 * @param armor the flat armor points granted by the item in its slot
 * @param toughness the extra armor toughness granted by the item in its slot
 * @param knockbackResistance the flat knockback resistance granted by the item in its slot
 */
@ApiStatus.Experimental
public record ArmorStats(double armor, double toughness, double knockbackResistance) {
    /**
     * Shared all-zero value; ItemTraits.armorStats returns this same instance whenever all three
     * sums are zero.
     */
    public static final ArmorStats NONE = new ArmorStats(0, 0, 0);
}
