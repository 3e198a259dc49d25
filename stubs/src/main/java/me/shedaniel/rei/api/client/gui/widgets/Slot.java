// Stand-in for REI's Slot widget: keeps its entries; nothing is drawn.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryStack;

public class Slot extends Widget {
    public final List<EntryStack<?>> entries = new ArrayList<>();

    public Slot entries(Collection<? extends EntryStack<?>> stacks) {
        entries.addAll(stacks);
        return this;
    }

    public Slot markInput() {
        return this;
    }

    public Slot markOutput() {
        return this;
    }

    public Slot disableBackground() {
        return this;
    }
}
