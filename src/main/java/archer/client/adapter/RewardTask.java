package archer.client.adapter;

import org.net.client.data.DataArrayList;
import org.net.client.data.DataList;
import org.net.client.packet.Packet;
import org.net.client.packet.PacketFactory;
import org.net.client.session.Connection;
import org.proto.base.data.DataElement;

/**
 * Sends a single claim request for one mission.
 */
final class RewardTask implements Runnable {
	final MissionClickListener listener;
	private final byte missionId;
	
	RewardTask(MissionClickListener missionClickListener, byte missionId) {
		listener = missionClickListener;
		this.missionId = missionId;
	}
	
	@Override
	public void run() {
		// The payload is exactly one byte, the mission kind, and it is sent as soon as the task
		// runs.
		DataList<DataElement> data = new DataArrayList();
		data.addByte(missionId);
		// request type 41 carries the kind of the mission being claimed
		Packet packet = PacketFactory.create(data, 41);
		Connection.getInstance().send(packet);
	}
}
