/*
 * Runnable that sends the room types screen's selectedRoomType as its enum ordinal in one byte,
 * with command code -14.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

import archer.common.SeatClass;

final class SendRoomTypeSelectedTask implements Runnable {

	final RoomTypesActivity activity;

	SendRoomTypeSelectedTask(RoomTypesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SeatClass type = activity.selectedRoomType;
		MessageBuilder<Message2> mb = new MessageBody();
		// The ordinal is the constant's position in SeatClass, so reordering that enum changes
		// what is sent.
		mb.writeByte((byte) type.ordinal());
		Command msg = CommandFactory.create(mb, -14);
		GameClient.getInstance().send(msg);
	}

}
