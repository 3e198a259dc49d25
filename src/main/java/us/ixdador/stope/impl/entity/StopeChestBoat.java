/*
 * A chest boat whose wood variant lives in a synched string handled by BoatWoodState. The
 * constructor binds that state to this entity's data, method_5693 registers the string with an
 * empty default, method_5674 drops the cached wood when that key changes, and save/load carry the
 * wood id through NBT. Reads fall back to the set's first wood when the id does not resolve.
 */
package us.ixdador.stope.impl.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_7264;

import us.ixdador.stope.api.registry.BoatSet;
import us.ixdador.stope.api.registry.BoatWood;

/**
 * A stope chest boat: the chest-boat twin of {@link StopeBoat}, with the same synched wood state.
 */
public final class StopeChestBoat extends class_7264 implements StopeBoatEntity {
    private static final class_2940<String> WOOD =
        class_2945.method_12791(StopeChestBoat.class, class_2943.field_13326);

    private final BoatWoodState wood;

    public StopeChestBoat(class_1299<? extends class_1690> type, class_1937 level, BoatSet set) {
        super(type, level);
        wood = new BoatWoodState(set, this.field_6011, WOOD);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        BoatWoodState.define(this.field_6011, WOOD);
    }

    @Override
    public void method_5674(class_2940<?> key) {
        super.method_5674(key);
        // method_5674 can run during super(...), before wood is assigned, so the null check is
        // required.
        if (wood != null) wood.changed(key);
    }

    @Override
    public BoatWood stope$wood() {
        return wood.get();
    }

    @Override
    public void stope$setWood(BoatWood variant) {
        wood.set(variant);
    }

    /** The chest boat item of this boat's wood. */
    public class_1792 method_7557() {
        // Uses the resolved wood's chest-boat item, not its plain boat item.
        return wood.get().chestBoat().get();
    }

    @Override
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        wood.save(tag);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        wood.load(tag);
    }

    /** Delegates to the superclass's {@code method_47885}. */
    public Object method_47827() {
        return super.method_47885();
    }
}
