/*
 * Asks the activity to toggle its drawer for the button given at construction, whatever view was
 * actually clicked.
 */
package talmelin.gamehd;

import android.view.View;
import android.widget.Button;

final class DropwordButtonClickListener implements View.OnClickListener {
	final DropwordActivity activity;
	private final Button button;
	
	DropwordButtonClickListener(final DropwordActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}
	public final void onClick(View view) {
		activity.toggleDrawer(button);
	}

}
