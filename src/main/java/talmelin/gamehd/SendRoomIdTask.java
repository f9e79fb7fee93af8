package talmelin.gamehd;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

import archer.client.match.Dimensions;

/**
 * Sends the id of the chosen room to the server.
 */
final class SendRoomIdTask implements Runnable {

	final RoomListActivity activity;
	private final Dimensions room;

	SendRoomIdTask(RoomListActivity activity, Dimensions room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public void run() {
		// The room id is the room's width, cut to its low 8 bits. For example, a width of 300 is
		// sent as 44.
		byte id = (byte) room.getWidth();
		MessageBuilder<Message> mb = new MessageBody();
		mb.write(id);
		Command msg = CommandFactory.create(mb, 42);
		GameClient.getInstance().send(msg);
	}

}
