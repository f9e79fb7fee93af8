package talmelin.gamehd;

import java.util.Iterator;
import java.util.List;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

import archer.client.match.Ticket;

/**
 * Builds and sends the bet: the amount and the selected matches.
 */
final class SendMatchSelectionTask implements Runnable {

	final ConfirmSendMatchesListener listener;

	SendMatchSelectionTask(ConfirmSendMatchesListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		int amount = listener.activity.betAmount;
		List selections = listener.activity.selectedMatches;
		MessageBuilder<Message> mb = new MessageBody();
		// Wire order: the byte 5, the int amount, a byte count, then two values per ticket. The
		// writes must stay in this order.
		mb.write((byte) 5);
		mb.write(amount);
		// The count is cut to a byte. For example, 130 selections are sent as -126.
		mb.write((byte) selections.size());
		for (Iterator iterator = selections.iterator(); iterator.hasNext();) {
			Ticket selection = (Ticket) iterator.next();
			mb.write(selection.getCountValue());
			mb.write(selection.getCounter().getValue());
		}
		Command cm = CommandFactory.create(mb, 24);
		GameClient.getInstance().send(cm);
	}

}
