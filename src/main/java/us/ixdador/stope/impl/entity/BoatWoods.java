package us.ixdador.stope.impl.entity;

import net.minecraft.class_1690;
import net.minecraft.class_1937;

import us.ixdador.stope.api.registry.BoatKind;
import us.ixdador.stope.api.registry.BoatSet;
import us.ixdador.stope.api.registry.BoatWood;

/** Shared wood-boat factory and NBT key for the Stope boat classes. */
public final class BoatWoods {
    /** The boat NBT key holding the wood id string. */
    public static final String NBT_KEY = "stopeWood";

    private BoatWoods() {}

    /**
     * Builds a wood boat at {@code (x, y, z)} with its wood set; used by both the boat item and the
     * dispenser behavior.
     */
    public static class_1690 create(BoatWood wood, BoatKind kind, class_1937 level, double x, double y, double z) {
        BoatSet set = wood.set();
        // The entity class follows the kind. The entity type comes from the wood's set, so every
        // wood of one set shares one type.
        class_1690 boat = switch (kind) {
            case BOAT -> new StopeBoat(set.boatType().get(), level, set);
            case CHEST_BOAT -> new StopeChestBoat(set.chestBoatType().get(), level, set);
        };
        // The three fields below get the same x, y, z as this position call.
        boat.method_5814(x, y, z);
        boat.field_6014 = x;
        boat.field_6036 = y;
        boat.field_5969 = z;
        ((StopeBoatEntity) boat).stope$setWood(wood);
        return boat;
    }
}
