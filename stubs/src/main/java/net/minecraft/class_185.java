// Stand-in for Minecraft 1.20.1's AdvancementDisplay (yarn net.minecraft.advancement.AdvancementDisplay): icon, title,
// description and background texture; frames and toasts are not rebuilt. Public constructor for the stand-in host's
// advancement loader and tests.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_185 {
    private final class_1799 icon;
    private final class_2561 title;
    private final class_2561 description;
    private final @Nullable class_2960 background;

    public class_185(class_1799 icon, class_2561 title, class_2561 description, @Nullable class_2960 background) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.background = background;
    }

    public @Nullable class_2960 method_812() {
        return background;
    }

    @Override
    public String toString() {
        return "AdvancementDisplay[" + icon + ", " + title.getString() + ", " + description.getString() + "]";
    }
}
