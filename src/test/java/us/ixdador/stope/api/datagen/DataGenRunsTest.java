/*
 * Checks that DataGenRuns.exitWhenFinished throws IllegalStateException when the current run is
 * not a data generator run.
 */
package us.ixdador.stope.api.datagen;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DataGenRunsTest {
    @Test
    void exitWhenFinishedRefusesARunThatIsNoDataGeneratorRun() {
        assertThrows(IllegalStateException.class, () -> DataGenRuns.exitWhenFinished("stopetest"));
    }
}
