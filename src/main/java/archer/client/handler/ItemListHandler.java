/*
 * Decodes room lists for a ChannelListener view. Code 116 carries a short room list, and code 114
 * a detailed one with per-room player count and bet plus extra header ints. Both read a header and
 * then room records until the body is exhausted. Each record ends in a ready byte, where only 1
 * means ready.
 */
package archer.client.handler;

import archer.client.listeners.ChatListener;
import archer.client.listeners.ChannelListener;
import archer.common.RoomStatus;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.List;

public final class ItemListHandler extends ActionHandler2 {

	@Override
	public final ChatListener getTarget() {
		// The view is cast to ChannelListener, the type the constructor accepts.
		return (ChannelListener) this.view;
	}
	
	public ItemListHandler(ChannelListener target){
		super(target);
	}
	
	@Override
	public final void handlePacket(Command cmd) {
		super.handlePacket(cmd);
		int cmdCode = cmd.getCode();
		MessageBody body = (MessageBody)cmd.getBody();
		switch (cmdCode) {
		case 116:
			this.readItemList(body);
			break;
		case 114:
			// The header order is max players, earn cash, total race, then a room id byte.
			int maxPlayer = body.readInt();
			int earnCash = body.readInt();
			int totalRace = body.readInt();
			byte roomId = body.readByte();
			List<RoomStatus> lstItems = new ArrayList<RoomStatus>();
			while(body.hasRemaining()){
				String name = body.readString();
				int cash = body.readInt();
				byte state = body.readByte();
				int cntPlayer = body.readInt();
				int bet = body.readInt();
				RoomStatus rs = new RoomStatus(name, cash, state, cntPlayer, bet);
				rs.setReady(body.readByte()==1);
				lstItems.add(rs);
			}
			((ChannelListener)this.view).showCardsDetail(lstItems, maxPlayer, earnCash, totalRace, roomId);
			break;
		default:
			break;
		}
	}
	
	private void readItemList(MessageBody body){
		List<RoomStatus> lstItems = new ArrayList<RoomStatus>();
		int maxPlayer = body.readInt();
		// This short header is only the max player int and the room id byte.
		byte roomId = body.readByte();
		while(body.hasRemaining()){
			String name = body.readString();
			int cash = body.readInt();
			byte state = body.readByte();
			RoomStatus rs = new RoomStatus(name, cash, state);
			rs.setReady(body.readByte()==1);
			lstItems.add(rs);
		}
		((ChannelListener)view).showCards(lstItems, maxPlayer, roomId);
	}
}
