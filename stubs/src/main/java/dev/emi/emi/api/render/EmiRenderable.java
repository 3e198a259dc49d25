// Stand-in for EMI's EmiRenderable: something EMI can draw (an icon, a stack); nothing is drawn here.
package dev.emi.emi.api.render;

/**
 * Has no render method here, unlike EMI's EmiRenderable.
 */
public interface EmiRenderable {
}
