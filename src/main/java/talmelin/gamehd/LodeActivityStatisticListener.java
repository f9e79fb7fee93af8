/*
 * Opens LodeStatisticActivity on any click, using an intent that carries no extras.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.view.View;

final class LodeActivityStatisticListener implements View.OnClickListener {
	final LodeActivity activity;

	LodeActivityStatisticListener(LodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, LodeStatisticActivity.class);
		this.activity.startActivity(intent);
	}
}
