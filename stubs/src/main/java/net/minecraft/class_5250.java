// Stand-in for Minecraft 1.20.1's MutableText (yarn net.minecraft.text.MutableText): a literal string or a
// translation key, with its formatting kept as data; getString gives the string (a translatable text gives its
// key). Texts are equal when their content is.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final boolean translatable;
    private final String content;
    private final List<class_124> formatting = new ArrayList<>();

    private class_5250(boolean translatable, String content) {
        this.translatable = translatable;
        this.content = Objects.requireNonNull(content, "content");
    }

    static class_5250 literal(String string) {
        return new class_5250(false, string);
    }

    static class_5250 translatable(String key) {
        return new class_5250(true, key);
    }

    public class_5250 method_27692(class_124 format) {
        // Each call appends here, so repeats and order count toward equality; the game merges
        // formatting into one style, where bold then red equals red then bold.
        formatting.add(format);
        return this;
    }

    @Override
    public String getString() {
        return content;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof class_5250 text && translatable == text.translatable
            && content.equals(text.content) && formatting.equals(text.formatting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(translatable, content, formatting);
    }

    @Override
    public String toString() {
        return (translatable ? "translation{key='" : "literal{") + content + (translatable ? "'}" : "}")
            + (formatting.isEmpty() ? "" : "[formatting=" + formatting + "]");
    }
}
