// Stand-in for Minecraft 1.20.1's Text (yarn net.minecraft.text.Text): a chat text; the factories build
// class_5250 values that keep their key or string, siblings and formatting as data. No language is loaded, so
// a translatable text's string is its key.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43471(String key) {
        return class_5250.translatable(key);
    }

    static class_5250 method_43470(String string) {
        return class_5250.literal(string);
    }

    static class_5250 method_43473() {
        return class_5250.literal("");
    }
}
