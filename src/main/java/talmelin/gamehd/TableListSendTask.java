/*
 * Runnable that sends command 7 through the shared GameClient. The message body holds the seat's
 * id as one byte, followed by an optional text message.
 */
package talmelin.gamehd;

import archer.client.match.Seat;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

final class TableListSendTask implements Runnable {
	final TableListActivity activity;
    private final String message;
    private final Seat player;

	TableListSendTask(final TableListActivity activity, final Seat player, 
        final String message) {
		this.activity = activity;
        this.player = player;
        this.message = message;
	}

	public void run() {
		// The cast keeps only the low eight bits, so an id of 200 is sent as -56.
		byte seatId = (byte) player.getId();
		String msg = message;
		MessageBody body = new MessageBody();
		body.writeByte(seatId);
		// A null or empty message is left out entirely, so the body then holds just the seat byte.
		if (msg != null && msg.length() > 0) {
			body.writeString(msg);
		}
		Command command = CommandFactory.create(body,
			7);
		GameClient.getInstance().send(command);
	}
}
