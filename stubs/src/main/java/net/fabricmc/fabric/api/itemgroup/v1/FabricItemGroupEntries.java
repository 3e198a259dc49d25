// Stand-in for Fabric API's FabricItemGroupEntries: the display and search stacks of a creative tab being
// built, which listeners of ItemGroupEvents change in place. The stand-in host builds one per tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public class FabricItemGroupEntries {
    private final List<class_1799> displayStacks;
    private final List<class_1799> searchTabStacks;

    /**
     * The context is ignored and not kept, so nothing here answers Fabric API's getContext().
     */
    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks,
                                  List<class_1799> searchTabStacks) {
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    /** Adds the stacks after the last stack of {@code after}'s item in both lists, or at their ends. */
    public void addAfter(class_1935 after, Collection<class_1799> stacks) {
        insertAfter(displayStacks, after.method_8389(), stacks);
        insertAfter(searchTabStacks, after.method_8389(), stacks);
    }

    private static void insertAfter(List<class_1799> list, class_1792 item, Collection<class_1799> stacks) {
        int at = list.size();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).method_7909() == item) {
                at = i + 1;
                break;
            }
        }
        list.addAll(at, stacks);
    }
}
