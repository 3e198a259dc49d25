package us.ixdador.stope.api.item;

import org.jetbrains.annotations.ApiStatus;

/**
 * The kind of equipment or use represented by an item stack.
 */
@ApiStatus.Experimental
public enum ItemKind {
    /**
     * Each constant needs a case in ItemTraits.isKind, whose switch expression must stay
     * exhaustive over this enum.
     */
    SWORD,
    AXE,
    PICKAXE,
    SHOVEL,
    HOE,
    BOW,
    CROSSBOW,
    TRIDENT,
    SHIELD,
    FISHING_ROD,
    SHEARS,
    FLINT_AND_STEEL,
    ELYTRA,
    POTION,
    ARROW,
    BLOCK,
    BOAT,
    MINECART,
    ARMOR,
    HEAD_DECORATION
}
