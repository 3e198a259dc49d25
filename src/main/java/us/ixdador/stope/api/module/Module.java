package us.ixdador.stope.api.module;

import java.util.Collection;
import java.util.function.Supplier;

import net.minecraft.class_1935;

import org.jetbrains.annotations.ApiStatus;

/** One registered module: its config toggle and the item population it hides. */
@ApiStatus.Experimental
@ApiStatus.NonExtendable
public interface Module {
    String modId();

    /** The name as registered. */
    String name();

    /**
     * Follows the boolean key given to Modules.register. While it is false, the populations passed
     * to hides are hidden.
     */
    boolean isEnabled();

    /** Hides what {@code items} yields while the module is disabled. */
    Module hides(Supplier<? extends Collection<? extends class_1935>> items);
}
