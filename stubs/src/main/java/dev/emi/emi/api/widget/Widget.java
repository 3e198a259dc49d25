// Stand-in for EMI's Widget: one part of a recipe's layout; nothing is drawn.
package dev.emi.emi.api.widget;

/**
 * Has no bounds or render method here, unlike EMI's Widget, which requires both.
 */
public abstract class Widget {
}
