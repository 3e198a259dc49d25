/*
 * Checks LootAdditions. A pool and a table roll added in code must reach the chest table on a data
 * pack reload, only while their condition supplier is true. A table rolling itself and a brushed
 * chance above 1 must be refused. A brushed replacement applies only to its own table.
 */
package us.ixdador.stope.api.loot;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_83;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.loot.LootAdditionList;
import us.ixdador.stope.test.TestMod;

class LootAdditionsTest {
    @Test
    void additionsReachThePacksTablesOnALoadAndReplaceBrushedLoot() {
        class_2960 chest = new class_2960(TestMod.ID, "loot_chest");
        class_2960 extra = new class_2960(TestMod.ID, "loot_extra");
        boolean[] on = {true};
        // The condition is read on each reload, so flipping on[0] decides whether the next reload
        // adds the pool.
        LootAdditions.addPool(chest, () -> class_55.method_347().method_351(class_83.method_428(chest)), () -> on[0]);
        LootAdditions.addTableRoll(chest, extra, () -> true);
        assertThrows(IllegalArgumentException.class, () -> LootAdditions.addTableRoll(chest, chest, () -> true));
        Host host = Host.get();
        host.reloadDataPacks();
        class_52 table = host.server().method_3857().tables().get(chest);
        // The roll of extra is expected as the table's second pool, with a single entry pointing
        // at extra.
        assertEquals(2, table.pools().size());
        assertEquals(extra, ((class_83) table.pools().get(1).entries().get(0)).id());
        on[0] = false;
        host.reloadDataPacks();
        // With the condition false, the next reload leaves one pool, so additions do not carry
        // over between reloads.
        assertEquals(1, host.server().method_3857().tables().get(chest).pools().size());

        class_5819 random = class_5819.method_43049(1);
        LootAdditions.replaceBrushed(chest, 1, r -> new class_1799(class_1802.field_17519), () -> true);
        // A chance of 1 is accepted, but 1.5 is refused.
        assertThrows(IllegalArgumentException.class, () -> LootAdditions.replaceBrushed(chest, 1.5F, r -> class_1799.field_8037, () -> true));
        assertEquals(class_1802.field_17519, LootAdditionList.brushed(chest, random).method_7909());
        // extra has no brushed replacement, so an empty stack comes back.
        assertTrue(LootAdditionList.brushed(extra, random).method_7960());
    }
}
