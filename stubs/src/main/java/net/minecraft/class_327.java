// Stand-in for Minecraft 1.20.1's TextRenderer (yarn net.minecraft.client.font.TextRenderer): no font is
// loaded, so every character is taken as 6 pixels wide, the common advance of the game's font; text is
// measured and word-wrapped by that for real, and nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final int ADVANCE = 6;

    public int method_27525(class_5348 text) {
        return text.getString().length() * ADVANCE;
    }

    /**
     * Any ordered text not made by this class's wrapping measures 0 here; the game measures any
     * ordered text.
     */
    public int method_30880(class_5481 text) {
        return text instanceof Line line ? line.text().length() * ADVANCE : 0;
    }

    public List<class_5481> method_1728(class_5348 text, int width) {
        int perLine = Math.max(1, width / ADVANCE);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                int needed = line.length() == 0 ? word.length() : line.length() + 1 + word.length();
                if (needed > perLine && line.length() > 0) {
                    lines.add(new Line(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
                while (line.length() > perLine) {
                    lines.add(new Line(line.substring(0, perLine)));
                    line.delete(0, perLine);
                }
            }
            lines.add(new Line(line.toString()));
        }
        return lines;
    }

    /** A wrapped line, which keeps its plain text. */
    private record Line(String text) implements class_5481 {
        @Override
        public String toString() {
            return text;
        }
    }
}
