/*
 * Builds and sends the claim request for one mission. The message body holds only the mission kind
 * as a single byte. It is wrapped as a command by CommandFactory and sent through the shared
 * GameClient instance when the posted task runs.
 */
package archer.client.adapter;

import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.Message2;

final class RewardTask implements Runnable {
	final MissionClickListener listener;
	private final byte missionId;
	
	RewardTask(MissionClickListener missionClickListener, byte missionId) {
		listener = missionClickListener;
		this.missionId = missionId;
	}
	
	@Override
	public void run() {
		MessageBuilder<Message2> data = new MessageBody();
		data.writeByte(missionId);
		// request type 41 carries the kind of the mission being claimed
		Command packet = CommandFactory.create(data, 41);
		GameClient.getInstance().send(packet);
	}
}
