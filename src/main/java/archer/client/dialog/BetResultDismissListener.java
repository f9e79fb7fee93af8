/*
 * Close-button handler for BetResultDialog that dismisses its owner.
 */
package archer.client.dialog;

import android.view.View;

final class BetResultDismissListener implements View.OnClickListener {
    final BetResultDialog owner;

    BetResultDismissListener(BetResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
