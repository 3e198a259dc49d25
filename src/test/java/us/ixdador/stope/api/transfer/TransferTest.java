/*
 * Registers a test block, block-entity type and three items under the stopetest namespace in a
 * static initializer and exposes their energy, item and fluid storage through Transfer. The tests
 * then check that Transfer's lookups, by level position and side or by class_1799, return views
 * that keep those rules. A fourth item is served by Drip, which is registered directly with
 * Fabric's FluidStorage.ITEM, to show how Transfer handles amounts below one millibucket. Every
 * test reads the Registered handles from the static block, and the last test changes DRIPPING's
 * droplets between calls.
 */
package us.ixdador.stope.api.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_4970;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.registry.Registered;
import us.ixdador.stope.api.registry.Registrar;
import us.ixdador.stope.impl.transfer.fabric.StackSlot;

/** A calling mod's machine and items, exposed through Transfer and found again on the host's level. */
class TransferTest {
    static final class_2350 UP = class_2350.field_11036;
    static final class_2350 DOWN = class_2350.field_11033;
    static final Registered<class_2248> MACHINE;
    static final Registered<class_2591<Machine>> MACHINE_TYPE;
    static final Registered<class_1792> CELL;
    static final Registered<class_1792> FLASK;
    static final Registered<class_1792> DRIP;
    /**
     * One shared instance answers for every DRIP stack, so a test can set droplets directly and
     * read what Transfer leaves behind; its count carries over between tests.
     */
    static final Drip DRIPPING = new Drip();

    static {
        // Called only for its effect, ahead of every registration below.
        Host.get();
        Registrar registrar = Registrar.of("stopetest");
        MACHINE = registrar.block("transfer_machine", MachineBlock::new);
        MACHINE_TYPE = registrar.blockEntityType("transfer_machine", Machine::new, MACHINE);
        CELL = registrar.item("transfer_cell", () -> new class_1792(new class_1792.class_1793()));
        FLASK = registrar.item("transfer_flask", () -> new class_1792(new class_1792.class_1793()));
        DRIP = registrar.item("transfer_drip", () -> new class_1792(new class_1792.class_1793()));
        // These three exposers hand back the same storages for every side, null included; the side
        // rules the tests see come from the storages' own settings, not from these lambdas.
        Transfer.exposeEnergy(MACHINE_TYPE, (machine, side) -> machine.energy);
        Transfer.exposeItems(MACHINE_TYPE, (machine, side) -> machine.slots);
        Transfer.exposeFluids(MACHINE_TYPE, (machine, side) -> machine.tank);
        // In the item test, cell.insert(500) yields 300 and extract(500) yields 100, matching the
        // second and third arguments.
        Transfer.exposeEnergy(CELL, new EnergyBuffer.ItemSpec(1000, 300, 100));
        Transfer.exposeFluids(FLASK, FluidTank.ItemSpec.of(2000));
        // Registered with Fabric rather than through Transfer, so Transfer.fluids on a DRIP stack
        // has to reach it through Fabric's item lookup and convert droplets to millibuckets.
        FluidStorage.ITEM.registerForItems((stack, context) -> DRIPPING, DRIP.get());
    }

    static final class MachineBlock extends class_2248 implements class_2343 {
        MachineBlock() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new Machine(pos, state);
        }
    }

    /** Filled from the top, drained from the bottom. */
    static final class Machine extends class_2586 {
        /**
         * UP may only insert and DOWN may only extract, yet a null side still reads the amount.
         */
        final EnergyBuffer energy = EnergyBuffer.builder(1000).faceAccess(new FaceAccess() {
            @Override
            public boolean canInsert(class_2350 face) {
                return face == UP;
            }

            @Override
            public boolean canExtract(class_2350 face) {
                return face == DOWN;
            }
        }).build();
        /**
         * No face rules, so the north side used in the test can fill and drain up to the capacity
         * of 4000.
         */
        final FluidTank tank = FluidTank.builder(4000).build();
        /**
         * UP may insert only into slot 0, so it reports one slot; DOWN may extract from slots 0
         * and 1.
         */
        final ItemSlots slots = ItemSlots.builder(2).insertFrom(UP, 0).extractFrom(DOWN, 0, 1).build();

        Machine(class_2338 pos, class_2680 state) {
            super(MACHINE_TYPE.get(), pos, state);
        }
    }

    /** Another mod's fluid storage, which moves any number of droplets up to 200. */
    static final class Drip extends SnapshotParticipant<Long> implements SingleSlotStorage<FluidVariant> {
        /**
         * Counted in droplets, which the tests relate to millibuckets as 81 to 1; insert and
         * extract keep it between 0 and 200.
         */
        long droplets;

        @Override
        public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            // Takes any resource, as much as fits under 200: with 162 held and 81 offered, 38
            // move.
            long moved = Math.min(maxAmount, 200 - droplets);
            // Snapshots before the change, so closing the transaction without commit restores
            // droplets through readSnapshot.
            updateSnapshots(transaction);
            droplets += moved;
            return moved;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            long moved = Math.min(maxAmount, droplets);
            updateSnapshots(transaction);
            droplets -= moved;
            return moved;
        }

        @Override
        public boolean isResourceBlank() {
            return droplets == 0;
        }

        @Override
        public FluidVariant getResource() {
            // Reports field_15906 when empty and field_15910 otherwise, whatever was inserted.
            return FluidVariant.of(droplets == 0 ? class_3612.field_15906 : class_3612.field_15910);
        }

        @Override
        public long getAmount() {
            return droplets;
        }

        @Override
        public long getCapacity() {
            return 200;
        }

        @Override
        protected Long createSnapshot() {
            return droplets;
        }

        @Override
        protected void readSnapshot(Long snapshot) {
            droplets = snapshot;
        }
    }

    @Test
    void blockEntityStorageIsFoundByPositionAndSideWithItsFaceRules() {
        class_3218 level = Host.get().level();
        class_2338 pos = new class_2338(90, 70, 90);
        level.method_8652(pos, MACHINE.get().method_9564(), 3);
        // The cast gives the test the Machine's own fields, to compare against the views Transfer
        // returns.
        Machine machine = (Machine) level.method_8321(pos);

        EnergyAccess top = Transfer.energy(level, pos, UP);
        // The simulated insert (true) reports 300 but leaves the buffer at 0; the real insert that
        // follows stores it.
        assertEquals(300, top.insert(300, true));
        assertEquals(0, machine.energy.amount());
        assertEquals(300, top.insert(300, false));
        // UP cannot extract, so it returns 0 rather than failing; DOWN mirrors this for insert.
        assertEquals(0, top.extract(100, false));
        EnergyAccess bottom = Transfer.energy(level, pos, DOWN);
        assertEquals(0, bottom.insert(100, false));
        assertEquals(100, bottom.extract(100, false));
        // 300 in less 100 out leaves 200, read through a null side.
        assertEquals(200, Transfer.energy(level, pos, null).amount());
        // There is no machine one block up, so the lookup returns null rather than an empty view.
        assertNull(Transfer.energy(level, new class_2338(90, 71, 90), UP));

        ItemAccess topItems = Transfer.items(level, pos, UP);
        assertEquals(1, topItems.slots());
        // All 10 fit into slot 0, so the remainder is empty; UP may not extract, so its extract
        // gives an empty stack.
        assertTrue(topItems.insert(new class_1799(class_1802.field_17519, 10), false).method_7960());
        assertTrue(topItems.extract(stack -> true, 5, false).method_7960());
        // 4 of the 10 leave through DOWN, so slot 0 keeps 6.
        assertEquals(4, Transfer.items(level, pos, DOWN).extract(stack -> true, 4, false).method_7947());
        assertEquals(6, machine.slots.peek(0).method_7947());

        FluidAccess side = Transfer.fluids(level, pos, class_2350.field_11043);
        // 1500 of the 4000 are filled; a simulated drain of 500 reports 500 but leaves 1500.
        assertEquals(1500, side.fill(FluidAmount.of(class_3612.field_15910, 1500), false));
        assertEquals(FluidAmount.of(class_3612.field_15910, 500), side.drain(500, true));
        assertEquals(1500, machine.tank.contents().mb());
        assertEquals(4000, side.capacity(0));
        // Through Fabric's lookup the same tank works in droplets: an insert of 200 is cut to 162,
        // two whole millibuckets at 81 each, and the view shows 1502 times 81.
        Storage<FluidVariant> droplets = FluidStorage.SIDED.find(level, pos, class_2350.field_11043);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(162, droplets.insert(FluidVariant.of(class_3612.field_15910), 200, transaction));
            assertEquals(1502 * 81, droplets.iterator().next().getAmount());
        }
        // The transaction closed without commit, so those 162 droplets are undone.
        assertEquals(1500, machine.tank.contents().mb());
    }

    @Test
    void itemStorageGivesTheChargedOrFilledStackBackThroughItsContainer() {
        // A stack of 4 cells: a simulated insert of 500 is capped at 300, and container() still
        // reads 0.
        EnergyAccess cell = Transfer.energy(new class_1799(CELL.get(), 4));
        assertEquals(300, cell.insert(500, true));
        assertEquals(0, Transfer.energy(cell.container()).amount());
        assertEquals(300, cell.insert(500, false));
        // After the real insert, container().method_7947() reads 1, not the 4 the stack began
        // with, and that stack alone holds the 300.
        assertEquals(1, cell.container().method_7947());
        EnergyAccess charged = Transfer.energy(cell.container());
        assertEquals(300, charged.amount());
        assertEquals(100, charged.extract(500, false));

        // A flask with capacity 2000 takes 2000 of the 2500 offered; a simulated drain leaves its
        // container at 2000, and a real one brings it to 1500.
        FluidAccess flask = Transfer.fluids(new class_1799(FLASK.get()));
        assertEquals(2000, flask.fill(FluidAmount.of(class_3612.field_15910, 2500), false));
        assertEquals(FluidAmount.of(class_3612.field_15910, 500), flask.drain(500, true));
        assertEquals(2000, Transfer.fluids(flask.container()).contents(0).mb());
        assertEquals(FluidAmount.of(class_3612.field_15910, 500), flask.drain(500, false));
        assertEquals(1500, Transfer.fluids(flask.container()).contents(0).mb());

        // Items with no exposure of the asked kind give null: FLASK has no energy, and
        // class_1799.field_8037 has no fluids.
        assertNull(Transfer.energy(new class_1799(FLASK.get())));
        assertNull(Transfer.fluids(class_1799.field_8037));
    }

    @Test
    void stackSlotReplacesItsStackThroughTheContextAndUndoesAnAbortedMove() {
        // While the transaction is open, extracting 2 through the context leaves 1 in the
        // StackSlot; closing without commit brings back 3.
        StackSlot slot = new StackSlot(new class_1799(class_1802.field_17519, 3));
        ContainerItemContext context = ContainerItemContext.ofSingleSlot(slot);
        ItemVariant pumpkin = ItemVariant.of(class_1802.field_17519);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(2, context.extract(pumpkin, 2, transaction));
            assertEquals(1, slot.stack().method_7947());
        }
        assertEquals(3, slot.stack().method_7947());
        try (Transaction transaction = Transaction.openOuter()) {
            // A committed insert of 5 stays, leaving 8.
            assertEquals(5, context.insert(pumpkin, 5, transaction));
            transaction.commit();
        }
        assertEquals(8, slot.stack().method_7947());

        StackSlot single = new StackSlot(new class_1799(class_1802.field_17519));
        class_1799 marked = new class_1799(class_1802.field_17519);
        marked.method_7948().method_10569("mark", 1);
        try (Transaction transaction = Transaction.openOuter()) {
            // exchange swaps the one item for a variant carrying the "mark" tag, and the slot then
            // reads that tag.
            assertEquals(1, ContainerItemContext.ofSingleSlot(single).exchange(ItemVariant.of(marked), 1, transaction));
            transaction.commit();
        }
        assertEquals(1, single.stack().method_7969().method_10550("mark"));
    }

    @Test
    void aFluidMoveThatLeavesPartOfAMillibucketIsRetriedAtTheWholeMillibuckets() {
        FluidAccess drip = Transfer.fluids(new class_1799(DRIP.get()));
        // 50 droplets are less than one millibucket of 81, so contents read EMPTY and a drain of
        // 10 gives EMPTY.
        DRIPPING.droplets = 50;
        assertEquals(FluidAmount.EMPTY, drip.contents(0));
        assertEquals(FluidAmount.EMPTY, drip.drain(10, false));
        DRIPPING.droplets = 0;
        // 5 millibuckets offer 405 droplets, but Drip takes only 200, which is not a whole
        // millibucket; the move is retried at 2, or 162 droplets, and 2 is reported.
        assertEquals(2, drip.fill(FluidAmount.of(class_3612.field_15910, 5), false));
        assertEquals(162, DRIPPING.droplets);
        // With 162 held, another millibucket needs 81 but only 38 fit, so nothing moves; draining
        // 10 then yields the 2 millibuckets and empties Drip.
        assertEquals(0, drip.fill(FluidAmount.of(class_3612.field_15910, 1), false));
        assertEquals(FluidAmount.of(class_3612.field_15910, 2), drip.drain(10, false));
        assertEquals(0, DRIPPING.droplets);
    }
}
