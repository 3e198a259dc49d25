// Stand-in for Minecraft 1.20.1's LlamaEntity (yarn net.minecraft.entity.passive.LlamaEntity): keeps the llama it
// follows in a caravan.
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

    public void method_6791(class_1501 llama) {
        following = llama;
    }
}
