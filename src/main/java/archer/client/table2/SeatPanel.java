package archer.client.table2;

import archer.client.board.BaseRow;
import archer.client.board.CardSprite;
import archer.client.board.Effect;
import archer.client.board.TableListener;
import archer.client.match.InputStream2;
import archer.client.utils.HudButtons;
import archer.common.Card;
import archer.common.CardList;

import java.util.Iterator;

/**
 * One seat's row of card sprites. hand holds the seat's own cards and cardList the extra or played
 * cards; pending is true once the seat has committed a card this round.
 */
public final class SeatPanel extends BaseRow {
	public static int defaultSlide = 50;

	public CardList cardList;
	private boolean pending = false;


	public SeatPanel(InputStream2 messagePacker) {
		super(messagePacker);

	}
	


	@Override
	public final void reset() {
		super.reset();
		// Only side 0 gets its slide restored to defaultSlide here; other sides keep the slide
		// their placement method set.
		this.pending = false;
		if (this.side == 0)
			this.cards.slide = defaultSlide;
	}

	/**
	 * Rebuilds the row from the player's own cards followed by the extra cards.
	 */
	public final void setHands(CardList card, CardList no) {
		this.group.setAnchor(this.anchor);
		this.group.clear();
		this.hand = card;
		this.cardList = no;

		
		Iterator<Card> i =  card.iterator();
		while(i.hasNext()){
			Card next = i.next();
			CardSprite cv = new CardSprite(next.rank,next.suit,0.0f, 0.0f);
			
			if (!this.showCards) {
				cv.turnFaceDown();
			}else {
				// Only the seat's own cards get the highlight tint; the extra cards from the
				// second list never do.
				highlight(cv);
			}
			this.cards.insertCard(this.cards.size(), cv);

		}
 
		Iterator<Card> ii =  no.iterator();
		while(ii.hasNext()){
			Card next = ii.next();
			CardSprite cv = new CardSprite(next.rank,next.suit,0.0f, 0.0f);
			
			if (!this.showCards) {
				cv.turnFaceDown();
			}
			this.cards.insertCard(this.cards.size(), cv);
			
		}
		
		// A pending row uses baseSlide, the same spacing takeCard switches to.
		if (this.pending)
			this.cards.slide = this.baseSlide;
		this.cards.arrange();
	}

	/**
	 * Rebuilds the row with a face-down placeholder in front of the given cards.
	 */
	public final void setHand(CardList card) {
		this.group.setAnchor(this.anchor);
		this.group.clear();	
		this.cardList = card;


		
		// Face-down placeholder at slot 0, later replaced and flipped by setFirstCard.
		CardSprite cvv = new CardSprite((byte)1,(byte)1,0.0f, 0.0f);

		cvv.turnFaceDown();
		this.cards.insertCard(0, cvv);
		
		// With no cards, a second placeholder is added so the row always has a slot 1 for
		// startSelection to write into.
		if(card.size() == 0 ){
			CardSprite cvvv = new CardSprite((byte)1,(byte)1,0.0f, 0.0f);
		
			cvvv.turnFaceDown();
			this.cards.insertCard(0, cvvv);
		}else {
			
			Iterator<Card> ii =  card.iterator();
			while(ii.hasNext()){
				Card next = ii.next();
				
				CardSprite cv = new CardSprite(next.rank,next.suit,0.0f, 0.0f);
	
					
				if (!this.showCards) {
					cv.turnFaceDown();
				}
				this.cards.insertCard(this.cards.size(), cv);
				
			}
		}
		this.cards.arrange();
	}

	public final boolean getPending() {
		return this.pending;
	}

	public final void setPending(boolean canCardGroup) {
		this.pending = canCardGroup;
	}

	public final void bindListener(TableListener gameListener) {
		this.cards.setInteractive(true);
		this.cards.setListener(gameListener);
	}

	public final void addCard(Card card) {
		this.cardList.append(card);
		
		float d = HudButtons.centerOffset;
		
		// The new sprite starts at (centerOffset, 187) and is appended without a rearrange, so it
		// keeps that position until the row is laid out again.
		CardSprite cv = new CardSprite(card.rank,card.suit,d, 187.0f);

		this.cards.attach(cv);
	}
	
	public final void setFirstCard(Card card) {
		this.cardList.append(card);
		// Overwrites the slot-0 placeholder from setHand and turns it face up; the card is also
		// appended to cardList.
		this.cards.get(0).setCard(card.rank,card.suit);
		this.cards.get(0).flipUp();		
	
		

	}

	public final boolean matchesGroup(SeatPanel groupable2) {
		// True when this seat's cardList beats the other seat's; updateActiveSeat uses this to
		// pick the best seat.
		return this.cardList.beats(groupable2.cardList);
	}
	

	
	public final void startSelection(Card card) {
		// For another seat's play: the card is shown at slot 1 and cardList is replaced so it
		// holds only that card.
		this.pending = true;
		this.cards.get(1).setCard(card.rank,card.suit);
		this.cards.get(1).flipSelected();
		
		this.cardList = new CardList();
		this.cardList.append(card);

	}

	public final void takeCard(Card card) {
		this.pending = true;
		// The card must be in hand. Its sprite is reset to plain white, which removes the
		// highlight tint.
		this.hand.remove(this.hand.findIndex(card.rank,card.suit));
		this.cards.findCard((int) card.rank,(int) card.suit).setColor(1.0f, 1.0f, 1.0f);
		this.cards.slide = this.baseSlide;
		
		this.cardList = new CardList();
		this.cardList.append(card);
	}

	public final static void highlight(Effect card) {
		// Tint with reduced red, used to mark the seat's own playable cards.
		card.setColor(0.5f, 1.0f, 1.0f);
	}

	@Override
	public final void clearSlots() {
		super.clearSlots();
		this.cards.setState(0);
	}

	@Override
	public final boolean update() {
		if (!super.update())
			return false;
		
		this.group.tick(this.delta);
		this.cards.refresh();

		
  
		return true;
	}

	@Override
	public final void handleEvent(org.anddev.andengine.d.c.b aeventtype) {
		super.handleEvent(aeventtype);
		this.cards.onEvent(aeventtype);
	}

	@Override
	protected final void placeRight()
	{
		super.placeRight();
		this.cards.originX = this.x + 100.0f;
		this.cards.originY = this.y + 10.0f;
		this.cards.slide = defaultSlide;
		this.cards.angle = 0;
		// Only this placement uses defaultSlide and a 10-column limit; the other placements use
		// baseSlide.
		this.cards.columns = 10;
			
	}

	/**
	 * Anchors the card row to the left of the seat.
	 */
	@Override
	protected final void placeLeft()
	{
		super.placeLeft();
		this.cards.originX = this.x - 100.0f;
		this.cards.originY = this.y - 10.0f;

		this.cards.slide = this.baseSlide;
		this.cards.angle = 0;
			

	}

	@Override
	protected final void resetLeft()
	{
		super.resetLeft();
		
		this.cards.originX = this.x - 100.0f;
		this.cards.originY = this.y - 10.0f;

		this.cards.slide = this.baseSlide;
		this.cards.angle = 0;
	}

	@Override
	protected final void placeRightLow()
	{
		super.placeRightLow();

		this.cards.originX = this.x + 100.0f;
		this.cards.originY = this.y - 10.0f;

		this.cards.slide = this.baseSlide;
		this.cards.angle = 0;
	}

	@Override
	protected final void resetRight()
	{
		super.resetRight();
		

		this.cards.originX = this.x + 100.0f;
		this.cards.originY = this.y - 10.0f;
		this.cards.slide = this.baseSlide;
		this.cards.angle = 0;
	}
  
	@Override
	protected final void placeRightCompact()
	{
		 super.placeRightCompact();
		
		 this.cards.originX = this.x + 100.0f;
		 this.cards.originY = this.y - 10.0f;

		 this.cards.slide = this.baseSlide;
		 this.cards.angle = 0;
		 
	}	  

}
