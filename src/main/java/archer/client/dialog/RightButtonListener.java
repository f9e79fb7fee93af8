package archer.client.dialog;

import android.view.View;

/**
 * Reports 1 if a listener is set, and always dismisses the popup.
 */
final class RightButtonListener implements View.OnClickListener {
	final CharacterDialog owner;

	RightButtonListener(CharacterDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onPressed(1);
		}
		owner.dismiss();
	}
}
