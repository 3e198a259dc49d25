// Stand-in for Minecraft 1.20.1's ScreenHandlerType (yarn net.minecraft.screen.ScreenHandlerType): a kind of
// menu, with the factory that builds the menu on the client.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    /**
     * The required features are dropped in this stub; the game keeps them to tell whether the menu
     * type is enabled.
     */
    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    public T method_17390(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
