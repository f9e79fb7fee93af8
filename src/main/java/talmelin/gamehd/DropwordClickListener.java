/*
 * Calls the activity's goBack whenever a view this listener is attached to is clicked.
 */
package talmelin.gamehd;

import android.view.View;

final class DropwordClickListener implements View.OnClickListener {
	final DropwordActivity activity;
	
	DropwordClickListener(final DropwordActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.goBack();
	}

}
