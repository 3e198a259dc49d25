package us.ixdador.stope.api.datagen;

import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.datagen.DataGenExit;

/// Helpers for data generation runs.
@ApiStatus.Experimental
public final class DataGenRuns {
	private DataGenRuns() {
	}

	/// Starts a watcher that exits the process once data generation for [modId] has finished.
	/// Its settings are looked up through system properties.
	public static void exitWhenFinished(String modId) {
		// A null modId fails here, before any watcher starts. Every watcher setting is read
		// through System::getProperty.
		DataGenExit.startExitWatcher(Objects.requireNonNull(modId, "modId"), System::getProperty);
	}
}
