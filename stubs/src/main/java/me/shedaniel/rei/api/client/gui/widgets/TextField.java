// Stand-in for REI's TextField, as far as its focus.
package me.shedaniel.rei.api.client.gui.widgets;

public interface TextField {
    boolean isFocused();
}
