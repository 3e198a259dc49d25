package us.ixdador.stope.impl.group;

/**
 * The game times of the last losses. Fixed slots, oldest overwritten:
 * only the count of recent losses is asked for, never their detail.
 */
public final class LossLog {

    static final int CAPACITY = 32;

    private final long[] times = new long[CAPACITY];
    private int next;
    private int count;

    public void record(long gameTime) {
        times[next] = gameTime;
        // Wraps round, so the 33rd loss overwrites slot 0.
        next = (next + 1) % CAPACITY;
        if (count < CAPACITY) count++;
    }

    /** How many losses are less than {@code ticks} old at {@code now}. */
    public int within(long now, int ticks) {
        int n = 0;
        // Slot order does not matter for a count. Only filled slots are scanned, so at most 32
        // losses are ever counted.
        for (int i = 0; i < count; i++) {
            // A time later than now gives a negative age and is counted.
            if (now - times[i] < ticks) n++;
        }
        return n;
    }
}
