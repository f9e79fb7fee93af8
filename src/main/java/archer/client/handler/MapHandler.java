/*
 * Handles code -22 by reading byte-key, string-value pairs into a map for the RankingMapListener
 * view.
 */
package archer.client.handler;

import archer.client.listeners.RankingMapListener;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.HashMap;

public final class MapHandler extends BaseHandler {

	public MapHandler(RankingMapListener target) {
		super(target);
	}

	@Override
	public final void handlePacket(Command cmd) {
		super.handlePacket(cmd);
		int cmdCode = cmd.getCode();
		MessageBody body = (MessageBody)cmd.getBody();
		switch(cmdCode){
		case -22:
			HashMap<Integer, String> lstCards = new HashMap<Integer, String>();
			while(body.hasRemaining()){
				// Keys are single bytes widened to int, so they fall in -128..127. A repeated key
				// keeps the last value read.
				int k = body.readByte();
				String v = body.readString();
				lstCards.put(k, v);
			}
			((RankingMapListener)view).showMap(lstCards);
			break;
		}
	}
}
