/*
 * Decodes packets with code 80 into BetRecord lists and passes them to the view, which must be a
 * MailListener. The first byte picks a HoldMode that selects the record layout, and the second
 * byte is skipped. Records are then read until the body is exhausted. All three layouts share the
 * card list format read by readCards.
 */
package archer.client.handler;

import archer.client.listeners.BaseView;
import archer.client.listeners.MailListener;
import archer.common.BetRecord;
import archer.common.BetType;
import archer.common.HoldMode;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.List;

public final class EntryListHandler extends BaseHandler {

	public EntryListHandler(BaseView target){
		super(target);
	}
	
	@Override
	public final void handlePacket(Command cmd) {
		super.handlePacket(cmd);
		switch(cmd.getCode()){
		case 80:
			MessageBody body = (MessageBody)cmd.getBody();
			// The byte is used as a HoldMode ordinal, so the server's values must match the enum
			// order.
			HoldMode reqMethod = HoldMode.values()[body.readByte()];
			body.readByte();
			switch(reqMethod){
			case InHand:
				this.readEntries(body);
				break;
			case TopWinning:
				this.readNamedEntries(body);
				break;
			case Latest:
				// Each Latest record is a name, an int set, a BetType ordinal byte, a long amount,
				// and the cards.
				List<BetRecord> entries = new ArrayList<BetRecord>();
				while(body.hasRemaining()){
					String playerName = body.readString();
					int cardSet = body.readInt();
					BetType cardType = BetType.values()[body.readByte()];
					long cash = body.readLong();
					String[] cards = readCards(body);
					entries.add(new BetRecord(cardType, playerName, cash, cardSet, cards));
				}
				((MailListener)view).showMails(entries);
				break;
			}
			break;
		}
	}
	
	private static String[] readCards(MessageBody body){
		int numOfCards = body.readInt();
		List<String> cards = new ArrayList<String>();
		// Reading stops early if the body runs out, so the array can be shorter than the announced
		// count. A count of zero or less gives an empty array.
		for(int i=0;i<numOfCards && body.hasRemaining();i++)
			cards.add(body.readString());
		return cards.toArray(new String[cards.size()]);
	}
	
	/**
	 * Uses the same layout as the Latest records, plus a trailing int level per record.
	 */
	private void readNamedEntries(MessageBody body){
		List<BetRecord> entries = new ArrayList<BetRecord>();
		while(body.hasRemaining()){
			String playerName = body.readString();
			int cardSet = body.readInt();
			BetType cardType = BetType.values()[body.readByte()];
			long cash = body.readLong();
			String[] cards = readCards(body);
			int level = body.readInt();
			entries.add(new BetRecord(cardType, playerName, cash, cardSet, cards, level));
		}
		((MailListener)view).showMails(entries);
	}
	
	/**
	 * These records carry no player name. Instead they add a result byte, where only 1 counts as
	 * successful, and an int table id.
	 */
	private void readEntries(MessageBody body){
		List<BetRecord> entries = new ArrayList<BetRecord>();
		while(body.hasRemaining()){
			int cardSet = body.readInt();
			BetType cardType = BetType.values()[body.readByte()];
			long cash = body.readLong();
			String[] cards = readCards(body);
			boolean successful = body.readByte() == 1;
			int tableId = body.readInt();
			entries.add(new BetRecord(cardType, cash, cardSet, cards, successful, tableId));
		}
		((MailListener)view).showMails(entries);
	}
}
