package talmelin.gamehd;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

import archer.common.SeatClass;

/**
 * Sends the room list's seat class to the server.
 */
final class SendRoomTypeTask implements Runnable {

	final RoomListActivity activity;

	SendRoomTypeTask(RoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SeatClass type = activity.roomType;
		MessageBuilder<Message> mb = new MessageBody();
		// Sends the enum ordinal. Reordering the SeatClass constants changes the byte that is
		// sent.
		mb.write((byte) type.ordinal());
		Command msg = CommandFactory.create(mb, -24);
		GameClient.getInstance().send(msg);
	}

}
