/*
 * Spawns Stope boats from a dispenser: createBoat passes the stored wood and kind to
 * BoatWoods.create, which builds the matching boat class, positions it and sets its wood.
 */
package us.ixdador.stope.impl.entity;

import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2967;

import us.ixdador.stope.api.registry.BoatKind;
import us.ixdador.stope.api.registry.BoatWood;

/**
 * Dispenser behavior that spawns a Stope boat of one wood and kind.
 */
public final class StopeBoatDispenseBehavior extends class_2967 {
    private final BoatWood wood;
    private final BoatKind kind;

    public StopeBoatDispenseBehavior(BoatWood wood, BoatKind kind) {
        // The chest flag comes from kind, so it agrees with the boat class that BoatWoods.create
        // picks.
        super(class_1690.class_1692.field_7727, kind == BoatKind.CHEST_BOAT);
        this.wood = wood;
        this.kind = kind;
    }

    public class_1690 createBoat(class_1937 level, double x, double y, double z) {
        return BoatWoods.create(wood, kind, level, x, y, z);
    }
}
