// Stand-in for Minecraft 1.20.1's LlamaEntity (yarn net.minecraft.entity.passive.LlamaEntity): the llama it follows in
// a caravan; nothing here forms one.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1501 extends class_1496 {
    private @Nullable class_1501 following;

    public class_1501(class_1299<? extends class_1501> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6805() {
        return following != null;
    }
}
