// Stand-in for REI's DisplayRegistry. Recorder keeps the displays it is given, in order, and hands out the
// recipe manager it was built with.
package me.shedaniel.rei.api.client.registry.display;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.class_1863;

public interface DisplayRegistry {
    class_1863 getRecipeManager();

    void add(Display display);

    class Recorder implements DisplayRegistry {
        private final class_1863 recipeManager;
        public final List<Display> displays = new ArrayList<>();

        public Recorder(class_1863 recipeManager) {
            this.recipeManager = recipeManager;
        }

        @Override
        public class_1863 getRecipeManager() {
            return recipeManager;
        }

        @Override
        public void add(Display display) {
            displays.add(display);
        }
    }
}
