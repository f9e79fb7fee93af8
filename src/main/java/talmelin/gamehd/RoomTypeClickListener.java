/*
 * When an entry is clicked, sends its index to the server as one int in a command with code -90.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

import archer.client.dialog.EmoticonSelectListener;

final class RoomTypeClickListener implements EmoticonSelectListener {
	final RoomTypesActivity activity;
	RoomTypeClickListener(RoomTypesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		MessageBuilder<Message2> mb = new MessageBody();
		// The index goes out unchanged as a 4-byte int, with no range check here.
		mb.writeInt(index);
		Command msg = CommandFactory.create(mb, -90);
		GameClient.getInstance().send(msg);
	}

}
