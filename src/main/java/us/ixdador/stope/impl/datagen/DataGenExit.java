package us.ixdador.stope.impl.datagen;

import java.util.function.Function;

/**
 * Makes a data-generator run exit once the thread that started the watcher has finished.
 */
public final class DataGenExit {
    /** System property that is set during a data generator run. */
    static final String DATAGEN_PROPERTY = "fabric-api.datagen";

    private DataGenExit() {}

    /** Looks the property up through {@code systemProperty}. */
    static boolean isDataGenRun(Function<String, String> systemProperty) {
        // Only presence is checked. Any non-null value marks a datagen run.
        return systemProperty.apply(DATAGEN_PROPERTY) != null;
    }

    /**
     * In a data-generator run: starts a daemon thread that waits for the current thread to finish and
     * then exits the process; outside one: throws.
     */
    public static void startExitWatcher(String modId, Function<String, String> systemProperty) {
        // Calling this outside a datagen run is a programming error and fails fast instead of
        // exiting the process later.
        if (!isDataGenRun(systemProperty)) {
            throw new IllegalStateException(
                "DataGenRuns.exitWhenFinished called by " + modId + " outside a data generator run " +
                    "(" + DATAGEN_PROPERTY + " is unset)");
        }
        // The watcher waits for the calling thread, whichever thread that is.
        Thread main = Thread.currentThread();
        Thread watcher = new Thread(() -> {
            try {
                main.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without exiting the process.
                Thread.currentThread().interrupt();
                return;
            }
            // Exits with status 0 however the watched thread ended, including by an uncaught
            // exception.
            System.exit(0);
        }, threadName(modId));
        // As a daemon, the watcher itself never keeps the JVM alive.
        watcher.setDaemon(true);
        watcher.start();
    }

    static String threadName(String modId) {
        return modId + "-datagen-exit";
    }
}
