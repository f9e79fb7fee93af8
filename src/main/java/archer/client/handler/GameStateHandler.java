/*
 * Translates table packets into calls on the TableViewListener and ignores each packet until the
 * base handler reports it is initialized. Each case reads its own body layout and forwards the
 * decoded values.
 */
package archer.client.handler;

import archer.client.listeners.TableViewListener;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.ThreeCardHand;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class GameStateHandler extends GameRoomHandler {

	public GameStateHandler(TableViewListener target){
		super(target);
	}
	
	@Override
	public final void handlePacket(Command cmd) {
		super.handlePacket(cmd);
		// super.handlePacket runs first, so the base class sees packets even before
		// initialization.
		if(!this.isInitialized())
			return;
		MessageBody body = (MessageBody)cmd.getBody();
		CardList2 cardSet;
		int[] indexes;
		byte seat;
		byte cnt, card, index;
		ThreeCardHand hand;
		switch(cmd.getCode()){
		case 119:
			((TableViewListener)this.view).clearCards();
			break;
		case -2:
			card = body.readByte();
			((TableViewListener)this.view).onCardLose(card);
			break;
		case 120:
			((TableViewListener)this.view).onCardPush(body.readInt());
			break;
		case 26:
			// The body is a seat byte, then card codes up to the end of the body, each inserted
			// into the hand in sorted order.
			seat = body.readByte();
			hand = new ThreeCardHand();
			while(body.hasRemaining())
				hand.insertSorted(Card.fromCode(body.readByte()));
			((TableViewListener)this.view).showSeatCard(hand, seat);
			break;
		case 36:
			cardSet = new CardList2();
			// The body is a count byte followed by that many index bytes. After them come groups
			// of one seat byte and three card codes, and only the first card of each group is
			// tagged with the seat.
			cnt = body.readByte();
			indexes = new int[cnt];
			for(index=0;index<cnt;index++)
				indexes[index] = body.readByte();
			while(body.hasRemaining()){
				seat = body.readByte();
				card = body.readByte();
				Card c = Card.fromCode(card);
				c.group = seat;
				cardSet.add(c);
				cardSet.add(Card.fromCode(body.readByte()));
				cardSet.add(Card.fromCode(body.readByte()));
			}
			((TableViewListener)this.view).showSplitCards(indexes, cardSet);
			break;
		case 122:
			((TableViewListener)this.view).onTimeout(body.readInt());
			break;
		}
	}
}
