// Stand-in for EMI's TextureWidget: a texture in a recipe's layout; nothing is drawn.
package dev.emi.emi.api.widget;

public class TextureWidget extends Widget {
}
