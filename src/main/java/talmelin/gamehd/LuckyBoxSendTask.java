/*
 * Sends the player's lucky box choice as command -26. Its body is the activity's selectedBox byte
 * followed by a device id string from AppUtils.getDeviceId2.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class LuckyBoxSendTask implements Runnable {
    final LuckyBoxActivity activity;

    LuckyBoxSendTask(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // selectedBox is read when the task runs, not when it is built, so the value current at
        // run time is the one sent.
        byte box = this.activity.selectedBox;
        String deviceId = AppUtils.getDeviceId2(activity);
        MessageBuilder<Message2> message = new MessageBody();
        message.writeByte(box);
        message.writeString(deviceId);
        Command command = CommandFactory.create(message, -26);
        GameClient.getInstance().send(command);
    }
}
