package talmelin.gamehd;

import archer.common.HoldMode;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.Message2;

final class LodeStatisticSendTask implements Runnable {
	final LodeStatisticActivity activity;

	LodeStatisticSendTask(LodeStatisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HoldMode type = this.activity.statisticType;
		MessageBuilder<Message2> writer = new MessageBody();
		// The enum ordinal is what gets sent, so reordering HoldMode changes the bytes.
		// Ordinals above 127 wrap negative in the byte cast.
		writer.writeByte((byte) type.ordinal());
		Command message = CommandFactory.create(writer, 80);
		GameClient.getInstance().send(message);
	}
}
