// Stand-in for EMI's FillingArrowWidget: an arrow that fills over time; nothing is drawn.
package dev.emi.emi.api.widget;

public class FillingArrowWidget extends Widget {
}
