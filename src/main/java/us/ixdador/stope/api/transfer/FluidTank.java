package us.ixdador.stope.api.transfer;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2487;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.transfer.FluidCodec;
import us.ixdador.stope.impl.transfer.StorageHooks;

/**
 * The stock {@link FluidAccess}: one tank with one fluid, a capacity, and a filter.
 */
@ApiStatus.Experimental
public final class FluidTank implements FluidAccess {

    private static final String CAPACITY = "capacity";
    /**
     * Kept beside capacity so save can leave out a capacity the builder already gives, and load
     * can go back to it.
     */
    private final long builtCapacity;
    private long capacity;
    private final Predicate<FluidAmount> filter;
    private final Runnable onChange;
    private final @Nullable FaceAccess faceAccess;

    /**
     * Empty is held as EMPTY itself, never some other empty amount; setQuietly, drain and
     * setContents all swap empties for it, so equals can detect change.
     */
    private FluidAmount contents = FluidAmount.EMPTY;

    static {
        StorageHooks.install(new StorageHooks.Fluid() {
            @Override
            public void setQuietly(FluidTank tank, FluidAmount contents) {
                // setQuietly skips the capacity check and onChange; follow it with changed when a
                // notice is wanted.
                tank.contents = contents.isEmpty() ? FluidAmount.EMPTY : contents;
            }

            @Override
            public void changed(FluidTank tank) {
                tank.onChange.run();
            }

            @Override
            public <V> V view(FluidTank tank, Function<FluidTank, V> make) {
                // Locked on the tank so two threads asking at once still end up with one shared
                // view.
                synchronized (tank) {
                    if (tank.view == null) tank.view = make.apply(tank);
                    return (V) tank.view;
                }
            }

            @Override
            public @Nullable FaceAccess faceAccess(FluidTank tank) {
                return tank.faceAccess;
            }
        });
    }

    /** The one view of this tank, made the first time anything asks. */
    private Object view;

    private FluidTank(Builder builder) {
        builtCapacity = builder.capacity;
        capacity = builder.capacity;
        filter = builder.filter;
        onChange = builder.onChange;
        faceAccess = builder.faceAccess;
    }

    /**
     * Starts a tank that holds up to {@code capacityMb} millibuckets, 1000 to a bucket.
     *
     * @throws IllegalArgumentException if {@code capacityMb} is negative
     */
    public static Builder builder(long capacityMb) {
        if (capacityMb < 0L) {
            throw new IllegalArgumentException("capacity must be zero or more, was " + capacityMb);
        }
        return new Builder(capacityMb);
    }

    /** Builds a {@link FluidTank}. */
    public static final class Builder {
        private final long capacity;
        private Predicate<FluidAmount> filter = fluid -> true;
        private Runnable onChange = () -> {};
        private @Nullable FaceAccess faceAccess;

        private Builder(long capacity) {
            this.capacity = capacity;
        }

        /** Decides which fluids this tank takes; the default takes any. */
        public Builder filter(Predicate<FluidAmount> filter) {
            this.filter = Objects.requireNonNull(filter, "filter");
            return this;
        }

        /** Runs whenever the contents or the capacity change, never on a no-op. */
        public Builder onChange(Runnable onChange) {
            this.onChange = Objects.requireNonNull(onChange, "onChange");
            return this;
        }

        /** Which faces may fill or drain this tank. */
        public Builder faceAccess(FaceAccess faceAccess) {
            this.faceAccess = Objects.requireNonNull(faceAccess, "faceAccess");
            return this;
        }

        public FluidTank build() {
            return new FluidTank(this);
        }
    }

    /**
     * Whether this tank takes {@code resource}: not empty, and allowed by the filter.
     *
     * @param resource the fluid and amount asked about, where an empty offer is always refused
     */
    public boolean accepts(FluidAmount resource) {
        // Empty is checked first, so the filter never sees an empty offer.
        return !resource.isEmpty() && filter.test(resource);
    }

    /**
     * Adds fluid that is accepted and matches what is held, or any accepted fluid when empty.
     *
     * @param resource the fluid and amount to add
     * @return how much was added
     */
    @Override
    public long fill(FluidAmount resource, boolean simulate) {
        // A tank holding something only takes more of the same fluid and tag; an empty tank takes
        // any fluid the filter accepts.
        if (!accepts(resource) || (!contents.isEmpty() && !contents.isSameFluid(resource))) {
            return 0L;
        }
        // Goes negative when contents sit above a lowered capacity, which skips the change and
        // returns 0. Example: capacity 1000, holding 800, an offer of 500 adds 200.
        long added = Math.min(resource.mb(), capacity - contents.mb());
        if (added > 0L && !simulate) {
            // When empty, the tank takes on the offer's fluid and tag.
            contents = resource.withMb(contents.isEmpty() ? added : contents.mb() + added);
            onChange.run();
        }
        return Math.max(0L, added);
    }

    /** Drains up to {@code resource.mb()} when it is the fluid held. */
    @Override
    public FluidAmount drain(FluidAmount resource, boolean simulate) {
        if (contents.isEmpty() || !contents.isSameFluid(resource)) return FluidAmount.EMPTY;
        return drain(resource.mb(), simulate);
    }

    @Override
    public FluidAmount drain(long maxMb, boolean simulate) {
        // A negative maxMb takes nothing. Example: holding 300, maxMb 500 drains 300 and leaves
        // EMPTY.
        long removed = Math.min(Math.max(0L, maxMb), contents.mb());
        // Nothing to give returns FluidAmount.EMPTY.
        if (removed == 0L || contents.isEmpty()) return FluidAmount.EMPTY;
        FluidAmount out = contents.withMb(removed);
        if (!simulate) {
            long left = contents.mb() - removed;
            // Reaching zero stores EMPTY rather than a 0 mb amount of the old fluid.
            contents = left == 0L ? FluidAmount.EMPTY : contents.withMb(left);
            onChange.run();
        }
        return out;
    }

    /** Always 1. */
    @Override
    public int tanks() {
        return 1;
    }

    @Override
    public FluidAmount contents(int tank) {
        // An out-of-range tank is a caller bug, not a silent fallback to tank 0.
        Objects.checkIndex(tank, 1);
        return contents;
    }

    @Override
    public long capacity(int tank) {
        Objects.checkIndex(tank, 1);
        return capacity;
    }

    /** What this is holding. */
    public FluidAmount contents() {
        return contents;
    }

    /** How much this can hold at most, in mb. */
    public long capacity() {
        return capacity;
    }

    /** Changes the most this can hold, for something whose capacity moves after it is built. */
    public void setCapacity(long capacityMb) {
        if (capacityMb < 0L) {
            throw new IllegalArgumentException("capacity must be zero or more, was " + capacityMb);
        }
        if (capacityMb != capacity) {
            capacity = capacityMb;
            onChange.run();
        }
    }

    /**
     * Sets the contents, for a thing that saves and loads them itself. An empty contents becomes
     * {@link FluidAmount#EMPTY} on the way in, so empty means one thing everywhere.
     *
     * <p>An amount over the larger of the capacity and the current amount fails loudly rather
     * than being clamped away.
     *
     * @throws IllegalArgumentException if the amount is over what this is allowed to hold
     * @throws NullPointerException     if {@code contents} is null
     */
    public void setContents(FluidAmount contents) {
        Objects.requireNonNull(contents, "contents");
        // Contents above a lowered capacity may stay or shrink: capacity 500 holding 800 allows up
        // to 800. A negative mb cannot get here, since FluidAmount rejects it.
        long most = Math.max(capacity, this.contents.mb());
        if (contents.mb() > most) {
            throw new IllegalArgumentException(contents.mb() + " mB is over " + most + " mB");
        }
        FluidAmount next = contents.isEmpty() ? FluidAmount.EMPTY : contents;
        // Record equals covers fluid, tag and mb, so setting identical contents runs no onChange.
        if (!next.equals(this.contents)) {
            this.contents = next;
            onChange.run();
        }
    }

    /** Saves the contents, and the capacity when the builder cannot give it back. */
    public class_2487 save() {
        class_2487 tag = FluidCodec.write(contents);
        // Only what the builder cannot already give back goes to disk.
        if (capacity != builtCapacity || contents.mb() > capacity) {
            tag.method_10544(CAPACITY, capacity);
        }
        return tag;
    }

    /** Loads what {@link #save} wrote, onto a tank rebuilt the same way as before. */
    public void load(class_2487 tag) {
        // Neither branch runs onChange.
        if (tag.method_10573(CAPACITY, 99)) {
            // A saved capacity stands, and the contents are read without a cap.
            capacity = Math.max(0L, tag.method_10537(CAPACITY));
            // Long.MAX_VALUE as the limit lets saved contents above the capacity come back whole.
            contents = FluidCodec.read(tag, Long.MAX_VALUE);
        } else {
            // Otherwise the tank keeps the capacity it was built with.
            capacity = builtCapacity;
            contents = FluidCodec.read(tag, capacity);
        }
    }

    /**
     * Fluid settings for an item tank.
     *
     * @param capacityMb how much the tank holds
     * @param filter     which fluids it takes
     */
    public record ItemSpec(long capacityMb, Predicate<FluidAmount> filter) {
        /** Rejects a negative size and a null filter, so a nonsense spec fails where it was written. */
        public ItemSpec {
            if (capacityMb < 0L) {
                throw new IllegalArgumentException("capacity must be zero or more, was " + capacityMb);
            }
            Objects.requireNonNull(filter, "filter");
        }

        /** A tank that takes any fluid. */
        public static ItemSpec of(long capacityMb) {
            return new ItemSpec(capacityMb, fluid -> true);
        }
    }
}
