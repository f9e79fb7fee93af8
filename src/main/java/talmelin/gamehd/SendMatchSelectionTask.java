/*
 * Runnable that writes the bet into a command with code 24 and sends it through GameClient: a
 * leading byte 5, the bet amount, a count byte, then two ints for each selected ticket.
 */
package talmelin.gamehd;

import java.util.Iterator;
import java.util.List;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

import archer.client.match.Ticket;

final class SendMatchSelectionTask implements Runnable {

	final ConfirmSendMatchesListener listener;

	SendMatchSelectionTask(ConfirmSendMatchesListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Both values are read from the activity when the task runs, not when it was queued.
		int amount = listener.activity.betAmount;
		List selections = listener.activity.selectedMatches;
		MessageBuilder<Message2> mb = new MessageBody();
		mb.writeByte((byte) 5);
		mb.writeInt(amount);
		// The count is narrowed to a byte, so it matches the entries below only up to 127; e.g. 3
		// tickets write 3, then six ints.
		mb.writeByte((byte) selections.size());
		for (Iterator iterator = selections.iterator(); iterator.hasNext();) {
			Ticket selection = (Ticket) iterator.next();
			mb.writeInt(selection.getCountValue());
			mb.writeInt(selection.getCounter().getLines());
		}
		Command cm = CommandFactory.create(mb, 24);
		GameClient.getInstance().send(cm);
	}

}
