/*
 * Handles clicks on the buy-back button of a ticket row: it copies the clicked view's tag into the
 * adapter's selectedId, then gives a new ThirdActionTask to AppUtils.postToActivity.
 */
package archer.client.adapter;

import android.view.View;

import archer.client.utils.AppUtils;

final class ThirdActionListener implements View.OnClickListener {

	final TicketAdapter owner;

	ThirdActionListener(TicketAdapter ticketadapter) {
		owner = ticketadapter;
	}

	public final void onClick(View view) {
		owner.selectedId = (String) view.getTag();
		AppUtils.postToActivity(view, new ThirdActionTask(this));
	}
}
