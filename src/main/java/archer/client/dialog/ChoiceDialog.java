/*
 * Yes/no popup showing an optional message. Its confirm and cancel buttons report RESULT_CONFIRM
 * or RESULT_CANCEL to the ChoiceListener set through setListener and then close. The message must
 * be set before inflateContent runs, because initViews reads it.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import talmelin.gamehd.R;

public final class ChoiceDialog extends BasePopup {
    /**
     * The values listeners compare against: 0 for cancel and 1 for confirm.
     */
    public static int RESULT_CANCEL = 0;
    public static int RESULT_CONFIRM = 1;
    private Button cancelButton;
    private Button confirmButton;
    private TextView messageView;
    ChoiceListener listener;
    private String message;

    public ChoiceDialog(Context context, String message) {
        super(context, R.layout.dialog_choice);
        this.message = message;
        inflateContent();
    }

    @Override
    protected final void initViews() {
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        confirmButton = (Button) contentView.findViewById(R.id.btn_ok);
        messageView = (TextView) contentView.findViewById(R.id.txt_message);

        // On high-density screens the message fills the full width
        if (AppUtils.getDensity(context) >= 2.0F) {
            messageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }

        // A null message leaves the layout's own text.
        if (message != null) {
            messageView.setText(message);
        }

        confirmButton.setOnClickListener(new ChoiceConfirmListener(this));
        cancelButton.setOnClickListener(new ChoiceCancelListener(this));
    }

    public final void setListener(ChoiceListener listener) {
        this.listener = listener;
    }
}
