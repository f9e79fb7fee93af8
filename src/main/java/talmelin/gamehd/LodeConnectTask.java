package talmelin.gamehd;

import org.client.net.buffer.ByteDataWriter;
import org.client.net.buffer.DataWriter;
import org.client.net.connection.GameClient;
import org.client.net.message.Message;
import org.client.net.message.MessageFactory;
import org.core.io.buffer.Payload;

final class LodeConnectTask implements Runnable {
	final LodeActivity activity;

	LodeConnectTask(LodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DataWriter<Payload> writer = new ByteDataWriter();
		// The payload is the single byte 1, sent under message type 79.
		writer.writeByte((byte) 1);
		Message message = MessageFactory.create(writer, 79);
		GameClient.getInstance().send(message);
	}
}
