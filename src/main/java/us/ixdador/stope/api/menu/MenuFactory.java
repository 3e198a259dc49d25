package us.ixdador.stope.api.menu;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;

import org.jetbrains.annotations.ApiStatus;

/**
 * Creates the client-side menu for a screen the server opened. {@code extra} holds what the
 * server's {@link Menus#open} wrote through its extra-data consumer.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface MenuFactory<T extends class_1703> {
    /**
     * extra must be read in the same order the server's Menus.open wrote it.
     */
    T create(int syncId, class_1661 playerInventory, class_2540 extra);
}
