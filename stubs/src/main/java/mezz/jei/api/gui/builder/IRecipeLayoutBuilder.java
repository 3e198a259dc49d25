// Stand-in for JEI's IRecipeLayoutBuilder. Recorder keeps every slot it is asked for, in order.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);

    class Recorder implements IRecipeLayoutBuilder {
        public final List<IRecipeSlotBuilder.Recorder> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            // Only x is kept; y and the slot's role are dropped, unlike JEI.
            return add(new IRecipeSlotBuilder.Recorder(x));
        }

        @Override
        public IRecipeSlotBuilder addOutputSlot(int x, int y) {
            return add(new IRecipeSlotBuilder.Recorder(x));
        }

        private IRecipeSlotBuilder add(IRecipeSlotBuilder.Recorder slot) {
            slots.add(slot);
            return slot;
        }
    }
}
