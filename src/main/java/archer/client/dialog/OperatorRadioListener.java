/*
 * Maps the three operator radio buttons to TelcoProvider values and calls the owner's setOperator,
 * which rewrites the odds text. Checked ids other than these three leave the operator unchanged.
 */
package archer.client.dialog;

import android.widget.RadioGroup;

import archer.common.game.TelcoProvider;
import talmelin.gamehd.R;

final class OperatorRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ConfirmDialog owner;

    OperatorRadioListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_vte) {
            owner.setOperator(TelcoProvider.VTE);
        } else if (checkedId == R.id.radio_vnp) {
            owner.setOperator(TelcoProvider.VNP);
        } else if (checkedId == R.id.radio_vms) {
            owner.setOperator(TelcoProvider.VMS);
        }
    }
}
