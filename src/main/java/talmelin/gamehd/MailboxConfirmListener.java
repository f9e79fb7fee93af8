/*
 * Handles the choice made in a mail read dialog. Results 0 and 1 open the activity's compose
 * dialog addressed to the sender's title and nickname; 0 passes the mail text and 1 passes null.
 * Result 2 deletes the selected mail on the server with command 112 and from the local list. Each
 * of these results then dismisses the dialog; any other result leaves it open.
 */
package talmelin.gamehd;

import archer.client.dialog.MailReadDialog;
import archer.client.dialog.ResultCallback;
import archer.common.Record;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class MailboxConfirmListener implements ResultCallback {
    final MailboxConfirmTask outer;
    private final Record player;
    private final String text;
    private final MailReadDialog dialog;

    MailboxConfirmListener(MailboxConfirmTask outer, MailReadDialog dialog, Record player, String text) {
        this.outer = outer;
        this.dialog = dialog;
        this.player = player;
        this.text = text;
    }

    @Override
    public final void onResult(int result) {
        switch (result) {
            case 0:
                this.outer.activity.showComposeDialog(this.player.getTitle(), this.player.getNickname(), this.text);
                this.dialog.dismiss();
                break;
            case 1:
                this.outer.activity.showComposeDialog(this.player.getTitle(), this.player.getNickname(), null);
                this.dialog.dismiss();
                break;
            case 2:
                // The delete id comes from the activity's selectedText, not from this listener's
                // text field.
                String deleteMessageId = this.outer.activity.selectedText;
                MessageBuilder<Message2> msg = new MessageBody();
                msg.writeString(deleteMessageId);
                Command cmd = CommandFactory.create(msg, 112);
                GameClient.getInstance().send(cmd);
                // The local entry is removed by selectedPosition, and the adapter is notified,
                // without waiting for any server reply.
                this.outer.activity.mails.remove(this.outer.activity.selectedPosition);
                this.outer.activity.adapter.notifyDataSetChanged();
                this.dialog.dismiss();
        }
    }
}
