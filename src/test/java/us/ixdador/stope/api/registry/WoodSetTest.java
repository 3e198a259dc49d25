package us.ixdador.stope.api.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2473;
import net.minecraft.class_2508;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3962;
import net.minecraft.class_4719;
import net.minecraft.class_4970;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.item.ItemTraits;
import us.ixdador.stope.impl.mixin.BlockEntityTypeAccessor;
import us.ixdador.stope.test.TestMod;

class WoodSetTest {
    static {
        Host.get();
    }

    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);

    @Test
    void aWoodSetRegistersItsBlocksItemsAndBoatsThenItsBehaviours() {
        ClassCastException mixinOnly = assertThrows(ClassCastException.class, () -> WoodSet.register(TestMod.boats,
            "wood_maple", class_2397::new, settings -> new class_2473(null, settings)));
        // its behaviours start with flammability, which the fire block's accessor mixin backs
        assertTrue(mixinOnly.getMessage().contains("FireBlockAccessor"), mixinOnly.getMessage());
        for (String block : new String[] {"wood_maple_log", "stripped_wood_maple_wood", "wood_maple_stairs",
            "wood_maple_wall_hanging_sign", "potted_wood_maple_sapling"}) {
            assertTrue(RegistryLookups.block(Ids.of(TestMod.ID, block)).isPresent(), block);
        }
        for (String item : new String[] {"wood_maple_door", "wood_maple_sign", "wood_maple_boat", "wood_maple_leaves"}) {
            assertTrue(RegistryLookups.item(Ids.of(TestMod.ID, item)).isPresent(), item);
        }
        assertTrue(TestMod.boats.wood(Ids.of(TestMod.ID, "wood_maple")).isPresent());
        assertThrows(IllegalStateException.class, () -> WoodSet.register(TestMod.boats, "wood_maple", class_2397::new,
            settings -> new class_2473(null, settings)));
        assertThrows(IllegalArgumentException.class, () -> WoodSet.register(TestMod.boats, "Wood-Maple",
            class_2397::new, settings -> new class_2473(null, settings)));
    }

    @Test
    void compostChanceAndBurnTimeAreSetForTheItemAndFiguresOutOfRangeAreRefused() {
        class_1792 chips = REGISTRAR.item("wood_chips", () -> new class_1792(new class_1792.class_1793())).get();
        BlockBehaviors.compostable(() -> chips, 0.65F);
        assertEquals(0.65F, class_3962.field_17566.getFloat(chips));
        BlockBehaviors.fuel(() -> chips, 150);
        assertEquals(150, ItemTraits.burnTime(Host.get().level(), new class_1799(chips)));

        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.compostable(() -> chips, 1.5F));
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.compostable(() -> chips, Float.NaN));
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.fuel(() -> chips, 0));
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.flammable(() -> null, -1, 5));
    }

    /** A block entity type with the accessor that the mixin gives every type. */
    static final class SignType extends class_2591<class_2586> implements BlockEntityTypeAccessor {
        SignType(class_2248 valid) {
            super((pos, state) -> null, Set.of(valid), null);
        }

        @Override
        public Set<class_2248> stope$validBlocks() {
            return field_19315;
        }

        @Override
        public void stope$setValidBlocks(Set<class_2248> validBlocks) {
            field_19315 = validBlocks;
        }
    }

    private static class_2508 sign(class_2591<?> type) {
        return new class_2508(class_4970.class_2251.method_9637(), class_4719.field_21676) {
            @Override
            public class_2586 method_10123(class_2338 pos, class_2680 state) {
                return type == null ? null : new class_2586(type, pos, state) {
                };
            }
        };
    }

    @Test
    void aSignJoinsTheValidBlocksOfItsBlockEntitysTypeAndOneWithoutIsRefused() {
        class_2248 old = new class_2248(class_4970.class_2251.method_9637());
        SignType type = new SignType(old);
        class_2508 sign = sign(type);
        BlockBehaviors.sign(() -> sign);
        assertEquals(Set.of(old, sign), type.stope$validBlocks());
        assertThrows(IllegalStateException.class, () -> BlockBehaviors.sign(() -> sign(null)));
    }
}
