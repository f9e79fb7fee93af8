package talmelin.gamehd;

import archer.client.utils.AppUtils;

import org.netlib.client.command.Command;
import org.netlib.client.command.CommandFactory;
import org.netlib.client.core.GameClient;
import org.netlib.client.data.MessageBody;
import org.netlib.client.data.MessageBuilder;
import org.protocol.base.message.Message2;

/**
 * Sends the selected box byte and the device id string under command code -26.
 */
final class LuckyBoxSendTask implements Runnable {
    final LuckyBoxActivity activity;

    LuckyBoxSendTask(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The box is read when the task runs, not when it is created, so the latest selection is
        // sent.
        byte box = this.activity.selectedBox;
        String deviceId = AppUtils.getDeviceId2(activity);
        MessageBuilder<Message2> message = new MessageBody();
        message.addByte(box);
        message.addString(deviceId);
        Command command = CommandFactory.create(message, -26);
        GameClient.getInstance().send(command);
    }
}
