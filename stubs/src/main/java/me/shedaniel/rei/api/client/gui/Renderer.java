// Stand-in for REI's Renderer: something REI can draw (an icon, an entry); nothing is drawn here.
package me.shedaniel.rei.api.client.gui;

/**
 * Has no render method here, unlike REI's Renderer.
 */
public interface Renderer {
}
