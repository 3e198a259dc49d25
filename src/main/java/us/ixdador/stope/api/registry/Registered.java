package us.ixdador.stope.api.registry;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/**
 * A registration's handle: the id of the registered object, plus the supplier of the
 * object.
 *
 * @param <T> the registered object's type
 */
@ApiStatus.Experimental
public final class Registered<T> implements Supplier<T> {

    private final class_2960 id;
    private final Supplier<T> value;

    /**
     * Package-private, so only this package makes handles. A null id or supplier fails here.
     */
    Registered(final class_2960 id, final Supplier<T> value) {
        this.id = Objects.requireNonNull(id, "id");
        this.value = Objects.requireNonNull(value, "value");
    }

    /** The registered object's id. */
    public class_2960 id() {
        return this.id;
    }

    /** The registered object. */
    @Override
    public T get() {
        // Calls the supplier on every get(); nothing is cached here.
        return this.value.get();
    }

    @Override
    public String toString() {
        return "Registered[" + this.id + "]";
    }
}
