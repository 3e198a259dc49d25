/*
 * Runs its scenario in a child JVM. The JUnit test writes a fabric.mod.json declaring
 * team_reborn_energy into a temporary directory, adds that directory to the current classpath and
 * starts this class's main. main runs the scenario and exits with 1 on any Throwable or with 0
 * otherwise. The scenario checks both directions: Stope's machine and cell are found through Team
 * Reborn Energy's EnergyStorage lookups, and storages registered only with those lookups are found
 * through Transfer.energy.
 */
package us.ixdador.stope.api.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyItem;

import us.ixdador.stope.impl.transfer.fabric.StackSlot;

/**
 * With Team Reborn Energy loaded, Stope's energy shows through its lookups and Stope falls back to them. The
 * loader reads the mods once per JVM, so this runs in a JVM of its own whose classpath also holds a
 * team_reborn_energy mod.
 */
class TreFallbackTest {
    @Test
    void withTeamRebornEnergyLoadedEnergyGoesBothWays(@TempDir Path tre) throws Exception {
        // The directory holds nothing but this descriptor.
        Files.writeString(tre.resolve("fabric.mod.json"),
                "{\"schemaVersion\": 1, \"id\": \"team_reborn_energy\", \"version\": \"3.0.0\"}");
        // Uses the running JVM's own java binary and classpath, so the child sees the same test
        // classes plus the temporary directory and starts at main below.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path") + File.pathSeparator + tre,
                TreFallbackTest.class.getName()).redirectErrorStream(true).start();
        // Reading to the end before waiting drains the merged output, so the child cannot stall on
        // a full pipe; the text becomes the message of the exit-code check.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor returns false if there is no exit within 60 seconds, which fails the test.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), output);
    }

    /**
     * Assertion failures are Throwables too, so any failed check prints its trace and gives exit
     * code 1, which the parent reports with the output.
     */
    public static void main(String[] args) {
        try {
            sharesEnergyWithTeamRebornEnergy();
        } catch (Throwable failure) {
            failure.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    private static void sharesEnergyWithTeamRebornEnergy() {
        class_3218 level = Host.get().level();
        class_2338 pos = new class_2338(0, 70, 0);
        level.method_8652(pos, TransferTest.MACHINE.get().method_9564(), 3);
        TransferTest.Machine machine = (TransferTest.Machine) level.method_8321(pos);
        try (Transaction transaction = Transaction.openOuter()) {
            // Team Reborn Energy's side lookup keeps the machine's face rules: UP takes all 400,
            // DOWN takes none, and after commit the buffer holds 400.
            assertEquals(400, EnergyStorage.SIDED.find(level, pos, TransferTest.UP).insert(400, transaction));
            assertEquals(0, EnergyStorage.SIDED.find(level, pos, TransferTest.DOWN).insert(400, transaction));
            transaction.commit();
        }
        assertEquals(400, machine.energy.amount());

        // A cell charged to 250 through Transfer reads 250 through EnergyStorage.ITEM once wrapped
        // in a StackSlot for its context.
        EnergyAccess cell = Transfer.energy(new class_1799(TransferTest.CELL.get()));
        cell.insert(250, false);
        class_1799 charged = cell.container();
        assertEquals(250, EnergyStorage.ITEM.find(charged, ContainerItemContext.ofSingleSlot(new StackSlot(charged)))
                .getAmount());

        class_2338 battery = new class_2338(2, 70, 0);
        StackSlot cells = new StackSlot(new class_1799(class_1802.field_17519));
        // class_2246.field_10161 gets a storage only from Team Reborn Energy, backed by a
        // StackSlot outside the level, with capacity 1000 and 100 in or out per call;
        // Transfer.energy has to fall back to it.
        EnergyStorage.SIDED.registerForBlocks((world, at, state, blockEntity, side) -> SimpleEnergyItem.createStorage(
                ContainerItemContext.ofSingleSlot(cells), 1000, 100, 100), class_2246.field_10161);
        level.method_8652(battery, class_2246.field_10161.method_9564(), 3);
        EnergyAccess fallback = Transfer.energy(level, battery, TransferTest.UP);
        // The fallback keeps simulation: 100 reported and 0 stored, then 100 stored by the real
        // insert.
        assertEquals(100, fallback.insert(500, true));
        assertEquals(0, fallback.amount());
        assertEquals(100, fallback.insert(500, false));
        assertEquals(100, fallback.amount());

        // Items of class_1802.field_17519 get a storage of 1000 that accepts 70 per call and
        // allows no extraction; the charged container keeps 70 under SimpleEnergyItem.ENERGY_KEY.
        EnergyStorage.ITEM.registerForItems((stack, context) -> SimpleEnergyItem.createStorage(context, 1000, 70, 0),
                class_1802.field_17519);
        EnergyAccess pumpkin = Transfer.energy(new class_1799(class_1802.field_17519, 5));
        assertEquals(70, pumpkin.insert(500, false));
        assertEquals(0, pumpkin.extract(10, false));
        assertEquals(70, pumpkin.container().method_7969().method_10537(SimpleEnergyItem.ENERGY_KEY));
    }
}
