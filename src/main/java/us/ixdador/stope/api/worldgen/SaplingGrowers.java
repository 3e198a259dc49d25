package us.ixdador.stope.api.worldgen;

import java.util.Objects;

import net.minecraft.class_2647;
import net.minecraft.class_2975;
import net.minecraft.class_5321;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.worldgen.GiantTreeGrower;
import us.ixdador.stope.impl.worldgen.SingleTreeGrower;

/**
 * Builds sapling growers that grow through worldgen tree features.
 */
@ApiStatus.Experimental
public final class SaplingGrowers {

    private SaplingGrowers() {
    }

    /**
     * A grower that places one instance of {@code tree}.
     */
    public static class_2647 of(class_5321<class_2975<?, ?>> tree) {
        // A null key fails here at build time instead of when the sapling grows.
        return new SingleTreeGrower(Objects.requireNonNull(tree, "tree"));
    }

    /**
     * A grower that can place {@code giant} as well as {@code tree}.
     */
    public static class_2647 withGiant(
        class_5321<class_2975<?, ?>> tree,
        class_5321<class_2975<?, ?>> giant) {
        // Both keys are required.
        return new GiantTreeGrower(Objects.requireNonNull(tree, "tree"), Objects.requireNonNull(giant, "giant"));
    }
}
