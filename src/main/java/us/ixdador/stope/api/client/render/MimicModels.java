/*
 * Passes a block supplier and its MimicSource to Mimics.register, with no other logic.
 */
package us.ixdador.stope.api.client.render;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_2248;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.Mimics;

/**
 * Registers blocks that take their appearance from a {@link MimicSource}.
 */
@ApiStatus.Experimental
public final class MimicModels {
    private MimicModels() {
    }

    public static void register(Supplier<? extends class_2248> block, MimicSource source) {
        // Both arguments are null-checked before the call, so a null fails here with a
        // NullPointerException naming "block" or "source".
        Mimics.register(Objects.requireNonNull(block, "block"), Objects.requireNonNull(source, "source"));
    }
}
