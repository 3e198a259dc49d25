package us.ixdador.stope.api.transfer;

import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_2487;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.transfer.StorageHooks;

/**
 * The stock {@link EnergyAccess}: an amount, a capacity, and a cap on each side.
 */
@ApiStatus.Experimental
public final class EnergyBuffer implements EnergyAccess {

    private static final String AMOUNT = "amount";
    private static final String CAPACITY = "capacity";
    /**
     * Kept beside capacity so save can leave out a capacity the builder already gives, and load
     * can go back to it.
     */
    private final long builtCapacity;
    private long capacity;
    private final long maxInsert;
    private final long maxExtract;
    private final Runnable onChange;
    private final @Nullable FaceAccess faceAccess;

    /**
     * Can sit above capacity after setCapacity lowers it; insert then accepts nothing until
     * extract brings it under.
     */
    private long amount;

    /** The group this buffer has joined, or null. */
    @Nullable
    volatile EnergyGroup group;

    static {
        // Gives the impl package write access without widening the public API. setQuietly skips
        // both the range checks and onChange, so a caller that wants a notice follows it with
        // changed.
        StorageHooks.install(new StorageHooks.Energy() {
            @Override
            public void setQuietly(EnergyBuffer buffer, long newAmount) {
                buffer.amount = newAmount;
            }

            @Override
            public void changed(EnergyBuffer buffer) {
                buffer.onChange.run();
            }

            @Override
            public <V> V view(EnergyBuffer buffer, Function<EnergyBuffer, V> make) {
                // Locked on the buffer so two threads asking at once still end up with one shared
                // view.
                synchronized (buffer) {
                    if (buffer.view == null) buffer.view = make.apply(buffer);
                    return (V) buffer.view;
                }
            }

            @Override
            public @Nullable FaceAccess faceAccess(EnergyBuffer buffer) {
                return buffer.faceAccess;
            }

            @Override
            public @Nullable EnergyGroup group(EnergyBuffer buffer) {
                return buffer.group;
            }
        });
    }

    /** The one view of this buffer, made the first time anything asks. */
    private Object view;

    private EnergyBuffer(Builder builder) {
        builtCapacity = builder.capacity;
        capacity = builder.capacity;
        maxInsert = builder.maxInsert;
        maxExtract = builder.maxExtract;
        onChange = builder.onChange;
        faceAccess = builder.faceAccess;
    }

    /**
     * Starts a buffer that holds up to {@code capacity} units of energy.
     *
     * @throws IllegalArgumentException if {@code capacity} is negative
     */
    public static Builder builder(long capacity) {
        if (capacity < 0L) {
            throw new IllegalArgumentException("capacity must be zero or more, was " + capacity);
        }
        return new Builder(capacity);
    }

    /** Builds an {@link EnergyBuffer}. */
    public static final class Builder {
        private final long capacity;
        private long maxInsert;
        private long maxExtract;
        private Runnable onChange = () -> {};
        private @Nullable FaceAccess faceAccess;

        private Builder(long capacity) {
            this.capacity = capacity;
            // Long.MAX_VALUE stands for no cap, which canInsert and canExtract read as open.
            maxInsert = Long.MAX_VALUE;
            maxExtract = Long.MAX_VALUE;
        }

        /** Caps how much {@link EnergyBuffer#insert} accepts per call; the default is no cap. */
        public Builder maxInsert(long max) {
            if (max < 0L) {
                throw new IllegalArgumentException("maxInsert must be zero or more, was " + max);
            }
            maxInsert = max;
            return this;
        }

        /** Caps how much {@link EnergyBuffer#extract} gives per call; the default is no cap. */
        public Builder maxExtract(long max) {
            if (max < 0L) {
                throw new IllegalArgumentException("maxExtract must be zero or more, was " + max);
            }
            maxExtract = max;
            return this;
        }

        /** Runs whenever the amount or the capacity changes, never on a no-op. */
        public Builder onChange(Runnable onChange) {
            this.onChange = Objects.requireNonNull(onChange, "onChange");
            return this;
        }

        /** Which faces may fill or drain this buffer. */
        public Builder faceAccess(FaceAccess faceAccess) {
            this.faceAccess = Objects.requireNonNull(faceAccess, "faceAccess");
            return this;
        }

        public EnergyBuffer build() {
            return new EnergyBuffer(this);
        }
    }

    /**
     * Energy settings for an item.
     *
     * @param capacity   how much the item holds
     * @param maxInsert  the cap on filling it from outside
     * @param maxExtract the cap on giving it back out
     */
    public record ItemSpec(long capacity, long maxInsert, long maxExtract) {
        /** Rejects anything negative, so a nonsense spec fails where it was written. */
        public ItemSpec {
            if (capacity < 0L || maxInsert < 0L || maxExtract < 0L) {
                throw new IllegalArgumentException("energy item settings must be zero or more: "
                        + capacity + ", " + maxInsert + ", " + maxExtract);
            }
        }
    }

    @Override
    public long insert(long max, boolean simulate) {
        // Room is clamped at zero, so a negative max or an amount above capacity accepts nothing.
        // Example: capacity 1000, amount 900, maxInsert 50 and max 200 give min(200, 50, 100) =
        // 50.
        long added = Math.max(0L, Math.min(Math.min(max, maxInsert), capacity - amount));
        if (added > 0L && !simulate) {
            amount += added;
            onChange.run();
        }
        return added;
    }

    @Override
    public long extract(long max, boolean simulate) {
        // Example: amount 30, maxExtract 50 and max 100 give 30.
        long removed = Math.max(0L, Math.min(Math.min(max, maxExtract), amount));
        if (removed > 0L && !simulate) {
            amount -= removed;
            onChange.run();
        }
        return removed;
    }

    @Override
    public long amount() {
        return amount;
    }

    @Override
    public long capacity() {
        return capacity;
    }

    @Override
    public boolean canInsert() {
        // Reads the cap only, so a full buffer still reports true.
        return maxInsert > 0L;
    }

    @Override
    public boolean canExtract() {
        return maxExtract > 0L;
    }

    /** Changes the most this buffer can hold, for something whose capacity moves after it is built. */
    public void setCapacity(long capacity) {
        if (capacity < 0L) {
            throw new IllegalArgumentException("capacity must be zero or more, was " + capacity);
        }
        // The amount is left alone even when it now exceeds the new capacity.
        if (capacity != this.capacity) {
            this.capacity = capacity;
            onChange.run();
        }
    }

    /**
     * Sets how much energy is held, for a thing that saves and loads it itself.
     *
     * <p>A negative amount, or one over the larger of the capacity and the current amount, fails
     * loudly rather than being clamped away.
     *
     * @throws IllegalArgumentException if {@code amount} is negative or over what this is allowed to hold
     */
    public void setAmount(long amount) {
        // Lets a buffer above a lowered capacity keep or lower its amount: capacity 500 and amount
        // 800 allow anything up to 800.
        long most = Math.max(capacity, this.amount);
        if (amount < 0L || amount > most) {
            throw new IllegalArgumentException("amount " + amount + " is outside 0 to " + most);
        }
        if (amount != this.amount) {
            this.amount = amount;
            onChange.run();
        }
    }

    /** Saves the amount, and the capacity when the builder cannot give it back. */
    public class_2487 save() {
        class_2487 tag = new class_2487();
        tag.method_10544(AMOUNT, amount);
        // Only what the builder cannot already give back goes to disk.
        if (capacity != builtCapacity || amount > capacity) {
            tag.method_10544(CAPACITY, capacity);
        }
        return tag;
    }

    /** Loads what {@link #save} wrote, onto a buffer rebuilt the same way as before. */
    public void load(class_2487 tag) {
        // Negative saved amounts become 0. Neither branch runs onChange.
        long saved = Math.max(0L, tag.method_10537(AMOUNT));
        if (tag.method_10573(CAPACITY, 99)) {
            // A saved capacity stands, and the amount is kept as saved.
            capacity = Math.max(0L, tag.method_10537(CAPACITY));
            amount = saved;
        } else {
            capacity = builtCapacity;
            // Example: built capacity 1000 and saved amount 1200 load as 1000.
            amount = Math.min(capacity, saved);
        }
    }
}
