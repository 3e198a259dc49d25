/*
 * Tests the stock storages a mod builds and keeps: energy buffers, energy groups, fluid tanks,
 * fluid amounts and item slots. Each is made through its builder, moved in simulated and real
 * steps, counted through an onChange counter, then saved and loaded into a fresh instance from the
 * same builder. Simulated moves return what they would move but change nothing and are not
 * counted.
 */
package us.ixdador.stope.api.transfer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3612;

import org.junit.jupiter.api.Test;

/** The stock storages as a calling mod builds and keeps them. */
class StorageTest {
    static {
        // Starts the host before any test makes a stack or reads a fluid.
        Host.get();
    }

    @Test
    void energyBufferMovesWithinItsCapsAndSavesWhatTheBuilderCannotGiveBack() {
        AtomicInteger changes = new AtomicInteger();
        EnergyBuffer.Builder builder = EnergyBuffer.builder(1000).maxInsert(300).maxExtract(200)
                .onChange(changes::incrementAndGet);
        EnergyBuffer buffer = builder.build();
        // The 500 asked for is capped at the insert limit of 300, and the simulation leaves the
        // amount at 0.
        assertEquals(300, buffer.insert(500, true));
        assertEquals(0, buffer.amount());
        assertEquals(300, buffer.insert(500, false));
        // Extraction is capped at 200, leaving 300 - 200 = 100.
        assertEquals(200, buffer.extract(250, false));
        assertEquals(100, buffer.amount());
        // Only the two real moves are counted.
        assertEquals(2, changes.get());

        buffer.setCapacity(50);
        // With 100 stored over a capacity of 50 there is no room, so nothing is inserted.
        assertEquals(0, buffer.insert(10, false));
        assertThrows(IllegalArgumentException.class, () -> buffer.setAmount(101));
        EnergyBuffer loaded = builder.build();
        // The saved data carries the changed capacity of 50, which the builder's 1000 could not
        // give back, and the amount of 100 is kept even though it is over that capacity.
        loaded.load(buffer.save());
        assertEquals(50, loaded.capacity());
        assertEquals(100, loaded.amount());

        class_2487 tooMuch = new class_2487();
        tooMuch.method_10544("amount", 1200);
        // With no capacity in the data the builder's 1000 is used, and the 1200 is cut down to
        // 1000.
        loaded.load(tooMuch);
        assertEquals(1000, loaded.capacity());
        assertEquals(1000, loaded.amount());
    }

    @Test
    void energyGroupFillsAndDrainsItsMembersInOrderAndSaturatesItsSums() {
        EnergyBuffer a = EnergyBuffer.builder(100).build();
        EnergyBuffer b = EnergyBuffer.builder(100).build();
        EnergyBuffer c = EnergyBuffer.builder(100).build();
        // Duplicate members are dropped, keeping the first place of each.
        EnergyGroup group = EnergyGroup.of(List.of(a, b, a));
        assertEquals(List.of(a, b), group.members());
        // Fills in member order: a takes 100 and b the other 50.
        assertEquals(150, group.insert(150, false));
        assertEquals(100, a.amount());
        assertEquals(50, b.amount());
        // Drains in member order too: a gives its 100, then b gives 20 and keeps 30.
        assertEquals(120, group.extract(120, false));
        assertEquals(0, a.amount());
        assertEquals(30, b.amount());

        EnergyGroup other = EnergyGroup.of(List.of(b, c));
        // Putting b in another group takes it out of this one, so a buffer is in one group at a
        // time.
        assertEquals(List.of(a), group.members());
        other.setMembers(List.of(c));
        assertEquals(List.of(c), other.members());

        EnergyBuffer huge = EnergyBuffer.builder(Long.MAX_VALUE).build();
        huge.insert(Long.MAX_VALUE, false);
        c.insert(5, false);
        other.setMembers(List.of(c, huge));
        // Adding c's 5 to the maximum value would overflow, so the sums stop at Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, other.capacity());
        assertEquals(Long.MAX_VALUE, other.amount());
    }

    @Test
    void fluidTankTakesOneFluidAtATimeAndSavesItsContents() {
        AtomicInteger changes = new AtomicInteger();
        FluidTank.Builder builder = FluidTank.builder(1000)
                .filter(offer -> offer.fluid() != class_3612.field_15908).onChange(changes::incrementAndGet);
        FluidTank tank = builder.build();
        class_2487 warm = new class_2487();
        warm.method_10569("heat", 3);
        FluidAmount warmWater = new FluidAmount(class_3612.field_15910, warm, 100);
        assertEquals(0, tank.fill(FluidAmount.of(class_3612.field_15908, 100), false));
        assertEquals(800, tank.fill(warmWater.withMb(800), false));
        // Water without the tag is another fluid while tagged water is held, so none goes in.
        assertEquals(0, tank.fill(FluidAmount.of(class_3612.field_15910, 100), false));
        // Only 200 of the 500 fit, since 800 of the 1000 are taken.
        assertEquals(200, tank.fill(warmWater.withMb(500), false));
        assertEquals(FluidAmount.EMPTY, tank.drain(FluidAmount.of(class_3612.field_15910, 100), false));
        // A simulated drain returns the 300 but leaves the tank full.
        assertEquals(warmWater.withMb(300), tank.drain(300, true));
        assertEquals(warmWater.withMb(700), tank.drain(warmWater.withMb(700), false));
        // Two fills and one drain moved something; the refused, simulated and empty moves are not
        // counted.
        assertEquals(3, changes.get());

        assertThrows(IllegalArgumentException.class, () -> tank.setContents(warmWater.withMb(1001)));
        tank.setContents(warmWater.withMb(400));
        // Contents over the new capacity are kept, and both values survive save and load.
        tank.setCapacity(200);
        FluidTank loaded = builder.build();
        loaded.load(tank.save());
        assertEquals(warmWater.withMb(400), loaded.contents());
        assertEquals(200, loaded.capacity());
    }

    @Test
    void fluidAmountComparesByFluidAndTagAndNamesTheFluid() {
        class_2487 tag = new class_2487();
        tag.method_10569("heat", 3);
        FluidAmount water = new FluidAmount(class_3612.field_15910, tag, 250);
        // Changing the tag afterwards does not change the amount, whose tag still reads 3.
        tag.method_10569("heat", 4);
        assertTrue(water.isSameFluid(water.withMb(1)));
        assertFalse(water.isSameFluid(FluidAmount.of(class_3612.field_15910, 250)));
        assertEquals(3, water.tag().method_10550("heat"));
        // An amount of 0 is empty even with a fluid given.
        assertTrue(FluidAmount.of(class_3612.field_15908, 0).isEmpty());
        assertEquals("block.minecraft.water", water.displayName().getString());
        assertEquals("", FluidAmount.EMPTY.displayName().getString());
        assertThrows(IllegalArgumentException.class, () -> FluidAmount.of(class_3612.field_15910, -1));
    }

    @Test
    void itemSlotsFillTopUpFirstKeepTheirFaceRulesAndSave() {
        AtomicInteger changes = new AtomicInteger();
        ItemSlots slots = ItemSlots.builder(3).slotLimit(16).filter((slot, stack) -> slot != 1)
                .insertFrom(class_2350.field_11036, 0, 1).extractFrom(class_2350.field_11033, 2)
                .onChange(changes::incrementAndGet).build();
        class_1799 pumpkins = new class_1799(class_1802.field_17519, 40);
        slots.method_5447(2, new class_1799(class_1802.field_17519, 4));
        // Simulated: slot 2 takes 12 to reach the limit of 16 and slot 0 takes 16, slot 1 is
        // refused by the filter, so 40 - 28 = 12 is left and slot 2 still holds 4.
        assertEquals(12, slots.insert(pumpkins, true).method_7947());
        assertEquals(4, slots.peek(2).method_7947());
        class_1799 left = slots.insert(pumpkins, false);
        assertEquals(12, left.method_7947());
        assertEquals(16, slots.peek(0).method_7947());
        assertEquals(16, slots.peek(2).method_7947());
        // Slot 0 gives its 16 first, then slot 2 gives 4, keeping 12.
        assertEquals(20, slots.extract(stack -> true, 20, false).method_7947());
        assertEquals(12, slots.peek(2).method_7947());
        assertEquals(2, changes.get());

        assertArrayEquals(new int[] {0, 1}, slots.method_5494(class_2350.field_11036));
        // The face check lets slot 1 in from the insert face even though the filter refuses that
        // slot.
        assertTrue(slots.method_5492(1, pumpkins, class_2350.field_11036));
        assertFalse(slots.method_5492(2, pumpkins, class_2350.field_11036));
        assertFalse(slots.method_5493(0, pumpkins, class_2350.field_11033));
        // A null face passes the extract check, while the insert face does not allow extraction
        // from slot 0.
        assertTrue(slots.method_5493(0, pumpkins, null));

        ItemSlots loaded = ItemSlots.builder(3).build();
        loaded.method_5447(1, pumpkins);
        // Loading replaces every slot, so the stack put in slot 1 beforehand is cleared.
        loaded.load(slots.save());
        assertTrue(loaded.peek(0).method_7960());
        assertTrue(loaded.peek(1).method_7960());
        assertEquals(12, loaded.peek(2).method_7947());
        assertSame(class_1802.field_17519, loaded.peek(2).method_7909());
    }
}
