package archer.adfplay.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
   Listener for opening URL link.
	 
   @see    AdContent
*/
final class OpenLinkListener implements View.OnClickListener {
	final PopupDialog popup;
	private final String link;
	private final Context context;

	OpenLinkListener(final PopupDialog popup,final String link, final Context context) {
		this.popup = popup;
		this.link = link;
		this.context = context;
	}

	/**
	 * Overrides View.OnClickListener.
	 *   Open the link, if any, 
	 *   and call the call back method "popup.controller.onAdClosed();"
	 * <p/>
	 *   1 Prepare URI to open by the link value.<br />
	 *   2 Prepare Intent created by the Uri.<br />
	 *   3 Start an activity with the Intent.
	 *
	 * @param view    A view which is get the click event.
	 * @see PopupDialog
	 */
	public final void onClick(View view) {
		if (link != null) {
			final Uri uri = Uri.parse(link);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
		popup.controller.onAdClosed();
	}
}
