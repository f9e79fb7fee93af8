/*
 * Vertical side that TimedPopup.computeAlignment chooses: TOP when the anchor is in the upper half
 * of the display.
 */
package archer.client.dialog;

public enum VerticalAlign {
	TOP, BOTTOM
}
