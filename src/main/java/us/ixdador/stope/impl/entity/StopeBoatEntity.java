package us.ixdador.stope.impl.entity;

import us.ixdador.stope.api.registry.BoatWood;

/**
 * Shared accessor for the wood state of {@link StopeBoat} and {@link StopeChestBoat}.
 */
public interface StopeBoatEntity {
    /**
     * Implemented by both boat classes. BoatWoods casts the freshly built boat to this to set its
     * wood.
     */
    BoatWood stope$wood();

    void stope$setWood(BoatWood wood);
}
