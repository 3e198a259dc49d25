// Stand-in for REI's Slot widget: nothing is drawn.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.Collection;

import me.shedaniel.rei.api.common.entry.EntryStack;

public class Slot extends Widget {
    /**
     * These settings are dropped here; REI's Slot keeps them.
     */
    public Slot entries(Collection<? extends EntryStack<?>> stacks) {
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
