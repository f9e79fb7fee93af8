/*
 * Collects the current password and a new one typed twice, checks them when the user confirms, and
 * sends the current and new passwords to the server in one command. bindViews runs the base
 * binding, looks up the three input fields and fills in the length notice. onConfirm reads those
 * same fields, so it depends on bindViews having run first.
 */
package archer.client.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import archer.common.util.Validator;
import talmelin.gamehd.R;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

public final class ChangePasswordDialog extends MessageDialog {
    private EditText currentPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    public ChangePasswordDialog(Context context, DialogType dialogType, String title) {
        super(context, R.layout.change_password, dialogType, title);
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
        currentPassword = (EditText) findViewById(R.id.txt_current_password);
        newPassword = (EditText) findViewById(R.id.txt_new_password);
        confirmPassword = (EditText) findViewById(R.id.txt_confirm_password);
        // notice label
        String strFormat = context.getResources().getString(R.string.password_length_notice);
        // The numbers 6 and 20 are the two format arguments of the notice. onConfirm formats its
        // invalid-length message with the same pair, so change both places together.
        String labelNotice = String.format(strFormat, Byte.valueOf((byte) 6),
                Byte.valueOf((byte) 20));
        TextView noticeLabel = (TextView) findViewById(R.id.label_notice);
        noticeLabel.setText(labelNotice);
    }

    @Override
    protected final void onConfirm() {
        String currentPasswordText = currentPassword.getText().toString();
        // Checks run in a fixed order: empty current password, empty new password, new password
        // length, then confirmation mismatch. Only the first failure is shown as an info dialog,
        // and nothing is sent until every check passes. For example, an empty current password
        // reports that error even when the other two fields are also empty.
        if (Validator.isEmpty(currentPasswordText)) {
            String message = AppUtils.getStringRes(context, R.string.current_password_empty);
            AppUtils.showInfoDialog(context, message);
        } else {
            String newPasswordText = newPassword.getText().toString();
            String confirmPasswordText = confirmPassword.getText().toString();
            if (Validator.isEmpty(newPasswordText)) {
                String message = AppUtils.getStringRes(context, R.string.new_password_empty);
                AppUtils.showInfoDialog(context, message);
            } else if (!Validator.isWithinPasswordLength(newPasswordText)) {
                String strFormat = context.getResources().getString(R.string.password_length_invalid);
                String message = String.format(strFormat, Byte.valueOf((byte) 6),
                        Byte.valueOf((byte) 20));
                AppUtils.showInfoDialog(context, message);
            } else if (!newPasswordText.equals(confirmPasswordText)) {
                String message = AppUtils.getStringRes(context, R.string.new_password_not_match);
                AppUtils.showInfoDialog(context, message);
            } else {
                // all ok, start to change password
                MessageBuilder<Message2> body = new MessageBody();
                // The payload holds the current password and then the new one, written in this
                // order under command code -74. The confirmation text is only compared locally and
                // is never sent.
                body.writeString(currentPasswordText);
                body.writeString(newPasswordText);
                Command command = CommandFactory.create(body, -74);
                GameClient.getInstance().send(command);
            }
        }
    }

}
