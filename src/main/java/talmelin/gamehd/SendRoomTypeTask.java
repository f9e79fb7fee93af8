/*
 * Runnable that sends the room list's roomType as a one-byte enum ordinal with command code -24,
 * the same layout SendRoomTypeSelectedTask uses with -14.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

import archer.common.SeatClass;

final class SendRoomTypeTask implements Runnable {

	final RoomListActivity activity;

	SendRoomTypeTask(RoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SeatClass type = activity.roomType;
		MessageBuilder<Message2> mb = new MessageBody();
		// Depends on the declaration order of SeatClass, as in SendRoomTypeSelectedTask.
		mb.writeByte((byte) type.ordinal());
		Command msg = CommandFactory.create(mb, -24);
		GameClient.getInstance().send(msg);
	}

}
