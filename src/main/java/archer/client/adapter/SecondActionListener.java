/*
 * Handles clicks on the no button of a ticket row: it copies the clicked view's tag into the
 * adapter's selectedId, then gives a new SecondActionTask to AppUtils.postToActivity.
 */
package archer.client.adapter;

import android.view.View;

import archer.client.utils.AppUtils;

final class SecondActionListener implements View.OnClickListener {

	final TicketAdapter owner;

	SecondActionListener(TicketAdapter ticketadapter) {
		owner = ticketadapter;
	}

	public final void onClick(View view) {
		owner.selectedId = (String) view.getTag();
		AppUtils.postToActivity(view, new SecondActionTask(this));
	}
}
