/*
 * Reports 0 to the character dialog's ButtonCallback when one is set, then closes the dialog
 * either way.
 */
package archer.client.dialog;

import android.view.View;

final class LeftButtonListener implements View.OnClickListener {
	final CharacterDialog owner;

	LeftButtonListener(CharacterDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onPressed(0);
		}
		owner.dismiss();
	}
}
