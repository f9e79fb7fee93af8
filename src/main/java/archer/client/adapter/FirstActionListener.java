/*
 * Handles clicks on the yes button of a ticket row: it copies the clicked view's tag into the
 * adapter's selectedId, then gives a new FirstActionTask to AppUtils.postToActivity.
 */
package archer.client.adapter;

import android.view.View;

import archer.client.utils.AppUtils;

final class FirstActionListener implements View.OnClickListener {

	final TicketAdapter owner;

	FirstActionListener(TicketAdapter ticketadapter) {
		owner = ticketadapter;
	}

	public final void onClick(View view) {
		owner.selectedId = (String) view.getTag();
		AppUtils.postToActivity(view, new FirstActionTask(this));
	}
}
