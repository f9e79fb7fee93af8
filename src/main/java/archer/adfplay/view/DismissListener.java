package archer.adfplay.view;

import android.app.Dialog;
import android.view.View;

/**
   Listener for the close button of the popup.
*/
final class DismissListener implements View.OnClickListener {

	final PopupDialog popup;
	private final Dialog dialog;


	DismissListener(final PopupDialog popup, final Dialog dialog) {
		this.popup = popup;
		this.dialog = dialog;
	}

	/**
	 * Overrides View.OnClickListener.
	 *   Close the dialog by calling method of "dismiss()", 
	 *   and call the call back method "popup.controller.onAdClosed();"
	 * <p/>
	 *
	 * @param view    A view which is get the click event.
	 * @see PopupDialog
	 */
	public final void onClick(View view) {
		try {
			dialog.dismiss();
		} catch(Exception e) {
			e.printStackTrace();
		}
		popup.controller.onAdClosed();
	}
}
