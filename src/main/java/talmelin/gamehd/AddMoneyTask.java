/*
 * Sends the device's mobile carrier to the game server as command -52. Then, if the activity
 * already holds a user code, it sends command -10 carrying the package name and that code. Without
 * a code it calls AddMoneyActivity.requestUserCode instead.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;
import archer.common.game.TelcoProvider;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class AddMoneyTask implements Runnable {
    final AddMoneyActivity activity;

    AddMoneyTask(AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TelcoProvider carrier = AppUtils.getMobileCarrier(activity);
        // A null carrier falls back to TelcoProvider.VTE, so a carrier byte is written in every
        // case.
        TelcoProvider provider = carrier == null ? TelcoProvider.VTE : carrier;
        int providerIndex = provider.ordinal();
        MessageBuilder<Message2> message = new MessageBody();
        // The carrier is sent as its enum ordinal, so reordering the TelcoProvider constants
        // changes the byte that is sent.
        message.writeByte((byte)providerIndex);
        Command command = CommandFactory.create(message, -52);
        GameClient.getInstance().send(command);
        if (activity.userCode == null) {
            AddMoneyActivity.requestUserCode(activity);
        } else {
            String packageName = this.activity.getPackageName();
            String userCode = this.activity.userCode;
            message = new MessageBody();
            message.writeString(packageName);
            message.writeString(userCode);
            command = CommandFactory.create(message, -10);
            GameClient.getInstance().send(command);
        }

    }
}
