/*
 * Runnable that sends the chosen room's width, narrowed to one byte, as the only field of a
 * command with code 42.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

import archer.client.match.Dimensions;

final class SendRoomIdTask implements Runnable {

	final RoomListActivity activity;
	private final Dimensions room;

	SendRoomIdTask(RoomListActivity activity, Dimensions room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public void run() {
		// The cast keeps the low 8 bits: widths up to 127 are sent unchanged, while 200 goes out
		// as -56.
		byte id = (byte) room.getWidth();
		MessageBuilder<Message2> mb = new MessageBody();
		mb.writeByte(id);
		Command msg = CommandFactory.create(mb, 42);
		GameClient.getInstance().send(msg);
	}

}
