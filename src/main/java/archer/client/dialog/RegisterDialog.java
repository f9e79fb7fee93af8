/*
 * Two-step registration dialog: the user first submits a name, then a second value. The server's
 * replies arrive through the ReadyListener callbacks. step holds the current stage.
 * RegisterSubmitListener reads it to choose the validation and the task to send. onProgress and
 * onStep read it to route each reply to handleStep or handleCode. show resets the stage and the
 * views on every opening. resultDialog keeps the last info dialog so that onClose can close it
 * too.
 */
package archer.client.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import archer.client.listeners.ReadyListener;
import archer.client.utils.AppUtils;
import talmelin.gamehd.R;
import talmelin.gamehd.SupportedNetworkHandlerActivity;
import org.game.net.client.GameClient;

public final class RegisterDialog extends BaseDialog implements ReadyListener {
    private Button submitButton;
    private ImageView closeButton;
    private LinearLayout firstStep;
    private LinearLayout secondStep;
    /**
     * 2 is the name stage and 3 is the second stage. handleStep moves the value from 2 to 3, and
     * show sets it back to 2.
     */
    byte step = (byte) 2;
    /**
     * Holds the last info dialog shown. onClose dismisses it if it is still showing.
     */
    MessageDialog resultDialog = null;
    EditText nameInput;
    /**
     * The submit listener stores the name here before sending it. It is used later in the welcome
     * title once the server confirms the name.
     */
    String pendingName;
    private TextView titleView;
    private TextView descView;
    private TextView hintView;

    public RegisterDialog(Context context) {
        super(context, R.layout.two_finger2);
    }

    @Override
    public final void setupWindow() {
        super.setupWindow();
        // setup view for content
        this.setCanceledOnTouchOutside(false);
        // The window is 90% of the screen width by 75% of the screen height, so a 1280 by 720
        // screen gives 1152 by 540. Touches outside the window do not cancel it.
        int dialogWidth = (int) (AppUtils.getScreenSize(context)[0] * 0.90);
        int dialogHeight = (int) (AppUtils.getScreenSize(context)[1] * 0.75);
        this.getWindow().setLayout(dialogWidth, dialogHeight);
    }

    @Override
    protected final void bindViews() {
        titleView = (TextView) findViewById(R.id.dlg_regis_title);
        descView = (TextView) findViewById(R.id.dlg_regis_description);
        hintView = (TextView) findViewById(R.id.dlg_regis_hint);
        submitButton = (Button) findViewById(R.id.dlg_regis_submit_btn);
        nameInput = (EditText) findViewById(R.id.dlg_regis_name_input);
        firstStep = (LinearLayout) findViewById(R.id.regis_step1);
        secondStep = (LinearLayout) findViewById(R.id.regis_step2);
        // The description and hint strings are parsed as HTML, so their markup shows as styled
        // text.
        Spanned fib = Html.fromHtml(context.getResources().getString(R.string.dlg_regis_description));
        descView.setText(fib);
        Spanned ib = Html.fromHtml(context.getResources().getString(R.string.dlg_regis_hint));
        hintView.setText(ib);
        // close button
        closeButton = (ImageView) findViewById(R.id.close_two_finger_dialog);
        closeButton.setOnClickListener(new RegisterDismissListener(this));        
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
    }
    
    private void handleStep(byte code) {
        // Code 1 moves to the second stage and shows a welcome title built from pendingName. Code
        // 3 reports a rejected name and stays on the first stage. Any other code reports an
        // invalid action.
        if (code == 0x01) {
            step = (byte) 3;// move to the second step
            submitButton.setText("Hoàn Tất");
            String message = context.getResources().getString(R.string.dlg_regis_wellcome);
            titleView.setText(String.format(message, pendingName));
            // Clearing the input lets the same field take the second-stage value.
            nameInput.setText("");
            // The two step panels swap backgrounds: the one with bg_info marks the current step.
            secondStep.setBackgroundResource(R.drawable.bg_info);
            firstStep.setBackgroundResource(R.drawable.bg_info2);
        } else if (code == 0x03) {
            resultDialog = AppUtils.showInfoDialog(context, context.getResources()
                    .getString(R.string.dlg_regis_user_fail));
        } else {
            // with invalid steps
            resultDialog = AppUtils.showInfoDialog(context, context.getResources()
                    .getString(R.string.dlg_regis_invalid_action));
        }
    }
    
    private void handleCode(int code, int value) {
        // Only code 4 counts as success; it resets the client mode to 0 and credits the value.
        if (code == 0x04) {
            GameClient client = GameClient.getInstance();
            client.setMode((byte) 0);
            client.setValue(value);
            String message = context.getResources().getString(R.string.dlg_regis_success);
            String strFormat = String.format(message, Integer.toString(value));
            resultDialog = AppUtils.showInfoDialog(context, strFormat);
            // On success this dialog closes, but the info dialog it just opened stays visible.
            dismiss();
        } else {
            // show hint and allow to re-try
            resultDialog = AppUtils.showInfoDialog(context, context
                    .getResources().getString(R.string.dlg_regis_code_fail));
            // Re-enabling the submit button lets the user try another value without reopening the
            // dialog.
            submitButton.setEnabled(true);
        }
    }
    
    @Override
    public final void show() {
        super.show();
        // reset every views, turn back to initial state
        step = (byte) 2;
        String message = context.getResources().getString(R.string.dlg_regis_title);
        titleView.setText(message);
        nameInput.setText("");
        pendingName = "";
        firstStep.setBackgroundResource(R.drawable.bg_info);
        secondStep.setBackgroundResource(R.drawable.bg_info3);
    }
    
    // //////////////// Event handlers ///////////////
    
    @Override
    public final void onProgress(byte code, int value) {
        // hide animation
        SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) context;
        sn.hideLoading();
        // to handle loading step
        if (step == 2) {
            handleStep(code);
        } else {
            handleCode(code, value);
        }
    }

    @Override
    public final void onStep(byte code) {
        // hide animation
        SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) context;
        sn.hideLoading();
        // to handle loading step
        if (step == 2) {
            // Routing depends only on step, not on which callback fired. onStep differs from
            // onProgress only in passing 0 as the value.
            handleStep(code);
        } else {
            handleCode(code, 0);
        }
    }

    @Override
    public final void onClose() {
        if (null != resultDialog && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        this.dismiss();
    } 
}
