package us.ixdador.stope.api.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.registry.Registrar;
import us.ixdador.stope.test.TestMod;

class ItemTraitsTest {
    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);

    @Test
    void anItemsKindFollowsItsClassAndAnEmptyStackIsOfNoKind() {
        class_1792 helmet = REGISTRAR.item("traits_helmet",
            () -> new class_1738(class_1304.field_6169, 3, 2, 0.1, new class_1792.class_1793())).get();
        assertTrue(ItemTraits.isKind(new class_1799(helmet), ItemKind.ARMOR));
        assertFalse(ItemTraits.isKind(new class_1799(helmet), ItemKind.SWORD));
        assertTrue(ItemTraits.isKind(new class_1799(class_1802.field_17519), ItemKind.HEAD_DECORATION));
        assertFalse(ItemTraits.isKind(class_1799.field_8037, ItemKind.ARMOR));
    }

    @Test
    void armorStatsAddUpTheArmorsModifiersInItsSlotOnly() {
        class_1792 boots = REGISTRAR.item("traits_boots",
            () -> new class_1738(class_1304.field_6166, 3, 2, 0.5, new class_1792.class_1793())).get();
        class_1799 stack = new class_1799(boots);
        assertEquals(new ArmorStats(3, 2, 0.5), ItemTraits.armorStats(stack, class_1304.field_6166));
        assertSame(ArmorStats.NONE, ItemTraits.armorStats(stack, class_1304.field_6169));
        assertEquals(Optional.of(class_1304.field_6166), ItemTraits.wornSlot(stack));
    }

    @Test
    void theRemainderIsTheItemsRemainderAndNothingForAnEmptyStack() {
        class_1792 bottle = REGISTRAR.item("traits_bottle", () -> new class_1792(new class_1792.class_1793())).get();
        class_1792 potion = REGISTRAR.item("traits_potion",
            () -> new class_1792(new class_1792.class_1793().method_7896(bottle))).get();
        assertSame(bottle, ItemTraits.remainder(new class_1799(potion)).method_7909());
        assertTrue(ItemTraits.remainder(new class_1799(bottle)).method_7960());
        assertSame(class_1799.field_8037, ItemTraits.remainder(class_1799.field_8037));
    }
}
