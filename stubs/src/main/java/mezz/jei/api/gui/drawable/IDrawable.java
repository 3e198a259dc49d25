// Stand-in for JEI's IDrawable. Recorder is a plain drawable for whoever plays JEI: it keeps what it shows
// (an item, or the name of a JEI texture), the arrow's duration in ticks (0 when static), and each position
// it was drawn at; nothing is drawn.
package mezz.jei.api.gui.drawable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

public interface IDrawable {
    void draw(class_332 guiGraphics, int xOffset, int yOffset);

    class Recorder implements IDrawable {
        public final Object shows;
        public final int ticks;
        public final List<int[]> drawnAt = new ArrayList<>();

        public Recorder(Object shows, int ticks) {
            this.shows = shows;
            this.ticks = ticks;
        }

        @Override
        public void draw(class_332 guiGraphics, int xOffset, int yOffset) {
            drawnAt.add(new int[] {xOffset, yOffset});
        }
    }
}
