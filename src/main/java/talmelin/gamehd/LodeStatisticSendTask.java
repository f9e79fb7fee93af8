package talmelin.gamehd;

import archer.common.StatisticType;
import org.client.net.buffer.ByteDataWriter;
import org.client.net.buffer.DataWriter;
import org.client.net.connection.GameClient;
import org.client.net.message.Message;
import org.client.net.message.MessageFactory;
import org.core.io.buffer.Payload;

final class LodeStatisticSendTask implements Runnable {
	final LodeStatisticActivity activity;

	LodeStatisticSendTask(LodeStatisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		StatisticType type = this.activity.statisticType;
		DataWriter<Payload> writer = new ByteDataWriter();
		// The enum ordinal is what gets sent, so reordering StatisticType changes the bytes.
		// Ordinals above 127 wrap negative in the byte cast.
		writer.writeByte((byte) type.ordinal());
		Message message = MessageFactory.create(writer, 80);
		GameClient.getInstance().send(message);
	}
}
