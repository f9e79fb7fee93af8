package talmelin.gamehd;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

import archer.common.SeatClass;

/**
 * Sends the seat class chosen on the room types screen.
 */
final class SendRoomTypeSelectedTask implements Runnable {

	final RoomTypesActivity activity;

	SendRoomTypeSelectedTask(RoomTypesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SeatClass type = activity.selectedRoomType;
		MessageBuilder<Message> mb = new MessageBody();
		// Sends the enum ordinal, so the order of the SeatClass constants is part of the message.
		mb.write((byte) type.ordinal());
		Command msg = CommandFactory.create(mb, -14);
		GameClient.getInstance().send(msg);
	}

}
