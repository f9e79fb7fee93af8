package talmelin.gamehd;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

import archer.client.dialog.EmoticonSelectListener;

/**
 * Sends the clicked room type index to the server.
 */
final class RoomTypeClickListener implements EmoticonSelectListener {
	final RoomTypesActivity activity;
	RoomTypeClickListener(RoomTypesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		MessageBuilder<Message> mb = new MessageBody();
		// Written as an int, unlike the seat class tasks, which write a single byte.
		mb.write(index);
		Command msg = CommandFactory.create(mb, -90);
		GameClient.getInstance().send(msg);
	}

}
