/*
 * Invisible-at-start chip sprite for a seat. A touch event of type 1 sends one message carrying
 * the seat's index as a single byte, under command 34, through the GameClient singleton. Every
 * touch returns true.
 */
package archer.client.game.table;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class SeatTouchSprite extends org.anddev.andengine.d.e.b {
	
	final SeatView seat;
	
	SeatTouchSprite(SeatView seatView, org.anddev.andengine.opengl.c.d.c texture) {
		super(0, 0, texture);
		this.seat = seatView;
	}

	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 event, float xx, float yy) {
		switch (event.e()) {
			case 1:
				MessageBuilder<Message2> message = new MessageBody();
				message.writeByte(seat.seatIndex);
				Command command = CommandFactory.create(message, 34);
				GameClient.getInstance().send(command);
				break;
			default:
		}
		return true;
	}
	
}
