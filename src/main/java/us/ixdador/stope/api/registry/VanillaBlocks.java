/*
 * Gives callers one static accessor for an existing block constant; the class cannot be
 * instantiated.
 */
package us.ixdador.stope.api.registry;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Experimental
public final class VanillaBlocks {
    private VanillaBlocks() {}

    public static class_2248 shortGrass() { return class_2246.field_10479; }
}
