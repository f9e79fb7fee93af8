/*
 * Receives the clicked button's view together with the action it was bound to.
 */
package archer.client.dialogs;

import android.view.View;

public interface OnActionClickListener
{
	void onClick(View view, DialogAction action);
}
