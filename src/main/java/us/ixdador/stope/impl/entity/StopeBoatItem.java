package us.ixdador.stope.impl.entity;

import net.minecraft.class_1690;
import net.minecraft.class_1749;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

import us.ixdador.stope.api.registry.BoatKind;
import us.ixdador.stope.api.registry.BoatWood;

/**
 * The boat item of one Stope wood and boat kind; placing it creates a Stope boat of that wood.
 */
public final class StopeBoatItem extends class_1749 {
    private final BoatWood wood;
    private final BoatKind kind;

    public StopeBoatItem(BoatWood wood, BoatKind kind, class_1792.class_1793 properties) {
        // The boolean marks a chest boat, matching the kind. The wood itself is applied in
        // createBoat.
        super(kind == BoatKind.CHEST_BOAT, class_1690.class_1692.field_7727, properties);
        this.wood = wood;
        this.kind = kind;
    }

    public class_1690 createBoat(class_1937 level, double x, double y, double z) {
        // Same factory as the dispenser behavior, so both paths build identical boats.
        return BoatWoods.create(wood, kind, level, x, y, z);
    }
}
