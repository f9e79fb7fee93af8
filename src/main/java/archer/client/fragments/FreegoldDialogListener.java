/*
 * Handles the result of the free-gold input dialog. Unless the dialog was cancelled, it reads the
 * entered text from the owning fragment's confirmDialog and, when that text is not empty, sends it
 * to the server as a one-string command.
 */
package archer.client.fragments;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.common.util.Validator;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class FreegoldDialogListener implements ResultListener {
    final FreegoldListFragment owner;

    FreegoldDialogListener(FreegoldListFragment fl) {
        owner = fl;
    }

    @Override
    public final void onResult(int result) {
        if (result != ButtonDialog.cancelResult) {
            String val = owner.confirmDialog.getValue();
            if (!Validator.isEmpty(val)) {
                MessageBuilder<Message2> builder = new MessageBody();
                builder.writeString(val);
                // The body holds just the one string; it is wrapped under command id -87 and sent
                // through the shared client.
                Command command = CommandFactory.create(builder, -87);
                GameClient.getInstance().send(command);
            }
        }
    }
}
