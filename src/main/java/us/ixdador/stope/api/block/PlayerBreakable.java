package us.ixdador.stope.api.block;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.ApiStatus;

/**
 * A block that decides for itself whether a player breaking it removes it.
 */
@ApiStatus.Experimental
public interface PlayerBreakable {

    /**
     * Whether {@code player} breaking the block in {@code state} removes it.
     *
     * @return whether the block is removed
     */
    boolean removeOnPlayerBreak(class_1937 level, class_2680 state, class_1657 player, class_3965 hit);
}
