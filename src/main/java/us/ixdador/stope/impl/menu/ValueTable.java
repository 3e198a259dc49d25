package us.ixdador.stope.impl.menu;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Objects;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

/**
 * One menu's ordered values: index -> source, mirrored into a last-sent
 * array that polling diffs against. Long values and objects (fluid amounts)
 * are kept in separate tables with their own dirty sets.
 */
public final class ValueTable implements MenuValueMessage {
    private final int containerId;
    /**
     * Both tables start small and double on demand. The fifth add grows the long arrays from 4 to
     * 8 slots, and the third addObject grows the object arrays from 2 to 4.
     */
    private LongSupplier[] sources = new LongSupplier[4];
    private long[] values = new long[4];
    private int size;
    private final BitSet dirty = new BitSet();

    // Object (fluid amount) channel: same ordered-table discipline — index →
    // source plus a last-sent mirror the poll diffs with equals, stored in
    // parallel to the long values.
    private Supplier<?>[] objectSources = new Supplier[2];
    private Object[] objects = new Object[2];
    private int objectSize;
    private final BitSet dirtyObjects = new BitSet();

    public ValueTable(int containerId) {
        this.containerId = containerId;
    }

    public int containerId() {
        return containerId;
    }

    /** Registers a supplier in order and returns its index. */
    public int add(LongSupplier source) {
        if (size == sources.length) {
            sources = Arrays.copyOf(sources, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        // New slots start dirty so the first poll always ships them
        sources[size] = source;
        // A source returning 0 equals the zero-filled mirror, so without this bit it would never
        // ship.
        dirty.set(size);
        return size++;
    }

    public long get(int index) {
        return values[index];
    }

    /** Client-side write from an apply handler. */
    public void set(int index, long value) {
        // Out-of-range indices from received packets are ignored rather than throwing.
        if (index >= 0 && index < size) {
            values[index] = value;
        }
    }

    /** Polls every source; true if anything changed since the last clear. */
    public boolean poll() {
        for (int i = 0; i < size; i++) {
            long current = sources[i].getAsLong();
            if (current != values[i]) {
                values[i] = current;
                dirty.set(i);
            }
        }

        // Bits left from a poll whose values were not sent and cleared still count here.
        return !dirty.isEmpty();
    }

    public int dirtyCount() {
        return dirty.cardinality();
    }

    public int nextDirty(int from) {
        return dirty.nextSetBit(from);
    }

    public void clearDirty() {
        dirty.clear();
    }

    /**
     * Registers an object slot with its initial value and returns its index;
     * the slot starts dirty so the first poll ships it.
     */
    public int addObject(Supplier<?> source, Object initial) {
        if (objectSize == objectSources.length) {
            objectSources = Arrays.copyOf(objectSources, objectSize * 2);
            objects = Arrays.copyOf(objects, objectSize * 2);
        }

        objectSources[objectSize] = source;
        objects[objectSize] = initial;
        // Set even if the source already returns the initial value, so the client always receives
        // it once.
        dirtyObjects.set(objectSize);
        return objectSize++;
    }

    public Object getObject(int index) {
        return objects[index];
    }

    /** Client-side write from the object apply handler. */
    public void setObject(int index, Object value) {
        if (index >= 0 && index < objectSize) {
            objects[index] = value;
        }
    }

    /** Polls every object source; true if anything changed since the last clear. */
    public boolean pollObjects() {
        for (int i = 0; i < objectSize; i++) {
            Object current = objectSources[i].get();
            // Compared with equals, so a new but equal object is not resent, and a null source
            // value matches a null mirror.
            if (!Objects.equals(current, objects[i])) {
                objects[i] = current;
                dirtyObjects.set(i);
            }
        }

        return !dirtyObjects.isEmpty();
    }

    public int dirtyObjectCount() {
        return dirtyObjects.cardinality();
    }

    public int nextDirtyObject(int from) {
        return dirtyObjects.nextSetBit(from);
    }

    public void clearDirtyObjects() {
        dirtyObjects.clear();
    }
}
