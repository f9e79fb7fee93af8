/*
 * Handles code 76 by reading a JSON string, converting it to a lottery result, and passing it to
 * the LotteryListener view.
 */
package archer.client.handler;

import archer.client.listeners.LotteryListener;
import archer.common.lotte.ILotteResult;
import archer.common.lotte.LotteResult;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class LotteResultHandler extends BaseHandler {

	public LotteResultHandler(LotteryListener target){
		super(target);
	}
	
	@Override
	public final void handlePacket(Command cmd) {
		super.handlePacket(cmd);
		switch (cmd.getCode()) {
		case 76:
			MessageBody body = (MessageBody)cmd.getBody();
			String json = body.readString();
			// A null string yields a null result, which is still forwarded to the view.
			ILotteResult result = json != null ? LotteResult.toObjectImpl(json) : null;
			((LotteryListener)view).showLotteryResult(result);
			break;
		}
	}
}
