// Stand-in for JEI's IDrawable: something JEI draws; nothing is drawn here.
package mezz.jei.api.gui.drawable;

import net.minecraft.class_332;

public interface IDrawable {
    void draw(class_332 guiGraphics, int xOffset, int yOffset);
}
