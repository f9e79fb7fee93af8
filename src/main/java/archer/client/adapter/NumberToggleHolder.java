/*
 * Caches the toggle button that forms the root of one number cell.
 */
package archer.client.adapter;

import android.widget.ToggleButton;

final class NumberToggleHolder {
	ToggleButton toggleButton;
}
