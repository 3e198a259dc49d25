// Stand-in for Fabric API's KeyBindingHelper: registered key bindings are kept in order and served back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    private static final List<class_304> KEY_BINDINGS = new CopyOnWriteArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Duplicates are kept here; Fabric API rejects a second binding with the same id.
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> getRegistered() {
        return List.copyOf(KEY_BINDINGS);
    }
}
