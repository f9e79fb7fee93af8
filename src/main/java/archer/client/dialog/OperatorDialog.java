/*
 * Message dialog for entering an amount and an account for a telecom operator. bindViews shows the
 * operator's name and fills the odds template with that operator's four values. setOperator
 * repeats the odds step when the operator changes later. Confirm runs SubmitRunnable under the
 * host activity's runWithLoading.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import archer.common.game.TelcoProvider;
import talmelin.gamehd.R;
import talmelin.gamehd.SupportedNetworkHandlerActivity;

public class OperatorDialog extends MessageDialog {
    /** Set from the table's guide setting; shared by every OperatorDialog. */
    public static boolean vibrateEnabled;
    protected TextView oddsView;
    protected EditText amountInput;
    protected EditText accountInput;
    protected TelcoProvider operator;
    private TextView operatorLabel;

    public OperatorDialog(Context context, int layoutId, DialogType dialogType, String message,
            TelcoProvider telcoProvider) {
        super(context, layoutId, dialogType, message);
        operator = telcoProvider;
    }

    /**
     * Needs bindViews to have run first, since it writes to oddsView.
     */
    protected final void setOperator(TelcoProvider operator) {
        this.operator = operator;
        String oddsText = oddsView.getContext().getString(R.string.text_baodanhgia);
        oddsView.setText(formatOdds(oddsText));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        amountInput = (EditText) findViewById(R.id.edt_amount);
        accountInput = (EditText) findViewById(R.id.edt_account);
        operatorLabel = (TextView) findViewById(R.id.lbl_operator);
        oddsView = (TextView) findViewById(R.id.lbl_odds);

        String operatorName;
        // Any operator other than the three listed falls back to the Viettel name.
        switch (operator) {
            case VTE:
                operatorName = "Viettel";
                break;
            case VNP:
                operatorName = "Vinaphone";
                break;
            case VMS:
                operatorName = "Mobiphone";
                break;
            default:
                operatorName = "Viettel";
                break;
        }

        // The operator label is optional. findViewById returns null when the layout has no such
        // view.
        if (operatorLabel != null) {
            operatorLabel.setText(operatorName);
        }

        String oddsText = oddsView.getContext().getString(R.string.text_baodanhgia);
        oddsView.setText(formatOdds(oddsText));
    }

    /**
     * The template takes four values. VMS and VNP share one set, while VTE and any other operator
     * use the other set.
     */
    private String formatOdds(String template) {
        String result;
        switch (operator) {
            case VMS:
            case VNP:
                result = String.format(template, "3", "3.5", "4.5", "5.5");
                break;
            case VTE:
                result = String.format(template, "2.5", "3", "4", "5");
                break;
            default:
                result = String.format(template, "2.5", "3", "4", "5");
                break;
        }
        return result;
    }

    /**
     * The context must be a SupportedNetworkHandlerActivity, or the cast fails. The request itself
     * runs in SubmitRunnable.
     */
    @Override
    protected void onConfirm() {
        ((SupportedNetworkHandlerActivity) context).runWithLoading(new SubmitRunnable(this));
    }
}
