package archer.client.table2;

import archer.client.board.GameResources;
import archer.client.board.TableScene;
import archer.client.board.TableSeat;
import archer.client.board.CardSprite;
import archer.client.board.TableListener;
import archer.client.match.SeatPlayer;
import archer.client.utils.HudButtons;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.PokerHand;

import java.util.Iterator;

/**
 * One seat's row of card sprites. cards holds the seat's own cards and played the extra or played
 * cards; pending is true once the seat has committed a card this round.
 */
public final class SeatPanel extends TableSeat {
	public static int defaultSlide = 50;

	public PokerHand played;
	private boolean pending = false;
	private int baseSlide = 25;
	private int balance;
	private boolean inRound = true;
	/** The hand's rank, under the seat's cards. */
	private final org.anddev.andengine.d.f.a_2 label = new org.anddev.andengine.d.f.a_2(0.0f, 0.0f, GameResources.boldFont18, "", 30);


	public SeatPanel(SeatPlayer player) {
		super(player);

	}
	


	@Override
	public final void reset() {
		super.reset();
		// Only side 0 gets its slide restored to defaultSlide here; other sides keep the slide
		// their placement method set.
		this.pending = false;
		if (this.slot == 0)
			this.cardList.spacing = defaultSlide;
	}

	/**
	 * Rebuilds the row from the player's own cards followed by the extra cards.
	 */
	public final void setHands(CardList2 card, CardList2 no) {
		this.cardList.detachSprites();
		this.cards = card;
		this.played = new PokerHand();
		this.played.addAll(no);

		
		Iterator<Card> i =  card.iterator();
		while(i.hasNext()){
			Card next = i.next();
			CardSprite cv = new CardSprite(next.rank,next.suit,0.0f, 0.0f);
			
			if (!this.showCards()) {
				cv.turnDown();
			}else {
				// Only the seat's own cards get the highlight tint; the extra cards from the
				// second list never do.
				highlight(cv);
			}
			this.cardList.insertCard(this.cardList.size(), cv);

		}
 
		Iterator<Card> ii =  no.iterator();
		while(ii.hasNext()){
			Card next = ii.next();
			CardSprite cv = new CardSprite(next.rank,next.suit,0.0f, 0.0f);
			
			if (!this.showCards()) {
				cv.turnDown();
			}
			this.cardList.insertCard(this.cardList.size(), cv);
			
		}
		
		// A pending row uses baseSlide, the same spacing takeCard switches to.
		if (this.pending)
			this.cardList.spacing = this.baseSlide;
		this.cardList.arrange();
	}

	/**
	 * Rebuilds the row with a face-down placeholder in front of the given cards.
	 */
	public final void setHand(PokerHand card) {
		this.cardList.detachSprites();
		this.played = card;


		
		// Face-down placeholder at slot 0, later replaced and flipped by setFirstCard.
		CardSprite cvv = new CardSprite((byte)1,(byte)1,0.0f, 0.0f);

		cvv.turnDown();
		this.cardList.insertCard(0, cvv);
		
		// With no cards, a second placeholder is added so the row always has a slot 1 for
		// startSelection to write into.
		if(card.size() == 0 ){
			CardSprite cvvv = new CardSprite((byte)1,(byte)1,0.0f, 0.0f);
		
			cvvv.turnDown();
			this.cardList.insertCard(0, cvvv);
		}else {
			
			Iterator<Card> ii =  card.iterator();
			while(ii.hasNext()){
				Card next = ii.next();
				
				CardSprite cv = new CardSprite(next.rank,next.suit,0.0f, 0.0f);
	
					
				if (!this.showCards()) {
					cv.turnDown();
				}
				this.cardList.insertCard(this.cardList.size(), cv);
				
			}
		}
		this.cardList.arrange();
	}

	public final boolean getPending() {
		return this.pending;
	}

	public final void setPending(boolean canCardGroup) {
		this.pending = canCardGroup;
	}

	public final void bindListener(TableListener gameListener) {
		this.cardList.setTouchable(true);
		this.cardList.setListener(gameListener);
	}

	public final void addCard(Card card) {
		this.played.add(card);
		
		float d = HudButtons.centerOffset;
		
		// The new sprite starts at (centerOffset, 187) and is appended without a rearrange, so it
		// keeps that position until the row is laid out again.
		CardSprite cv = new CardSprite(card.rank,card.suit,d, 187.0f);

		this.cardList.addCard(cv);
	}
	
	public final void setFirstCard(Card card) {
		this.played.add(card);
		// Overwrites the slot-0 placeholder from setHand and turns it face up; the card is also
		// appended to cardList.
		this.cardList.get(0).setFace(card.rank,card.suit);
		this.cardList.get(0).turnUp();		
	
		

	}

	public final boolean matchesGroup(SeatPanel groupable2) {
		// True when this seat's cardList beats the other seat's; updateActiveSeat uses this to
		// pick the best seat.
		return this.played.handType() > groupable2.played.handType();
	}
	

	
	public final void startSelection(Card card) {
		// For another seat's play: the card is shown at slot 1 and cardList is replaced so it
		// holds only that card.
		this.pending = true;
		this.cardList.get(1).setFace(card.rank,card.suit);
		this.cardList.get(1).turnUp();
		
		this.played = new PokerHand();
		this.played.add(card);

	}

	public final void takeCard(Card card) {
		this.pending = true;
		// The card must be in hand. Its sprite is reset to plain white, which removes the
		// highlight tint.
		this.cards.remove(this.cards.findCard(card.rank,card.suit));
		this.cardList.findCard((int) card.rank,(int) card.suit).a(1.0f, 1.0f, 1.0f);
		this.cardList.spacing = this.baseSlide;
		
		this.played = new PokerHand();
		this.played.add(card);
	}

	public final static void highlight(CardSprite card) {
		// Tint with reduced red, used to mark the seat's own playable cards.
		card.a(0.5f, 1.0f, 1.0f);
	}

	public final void clearSlots() {
		super.reset();
		this.cardList.setFaceUp(false);
	}

	public final boolean update() {
		if (this.scene == null)
			return false;
		
		this.cardList.refresh();

		
  
		return true;
	}

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b aeventtype) {
		super.attachTo(aeventtype);
		aeventtype.b((org.anddev.andengine.d.c_2) this.label);
		this.cardList.attachTo(aeventtype);
	}

	protected final void placeRight()
	{
		this.cardList.x = this.x + 100.0f;
		this.cardList.y = this.y + 10.0f;
		this.cardList.spacing = defaultSlide;
		this.cardList.rotation = 0;
		// Only this placement uses defaultSlide; the other placements use baseSlide.
			
	}

	/**
	 * Anchors the card row to the left of the seat.
	 */
	protected final void placeLeft()
	{
		this.cardList.x = this.x - 100.0f;
		this.cardList.y = this.y - 10.0f;

		this.cardList.spacing = this.baseSlide;
		this.cardList.rotation = 0;
			

	}

	protected final void resetLeft()
	{
		
		this.cardList.x = this.x - 100.0f;
		this.cardList.y = this.y - 10.0f;

		this.cardList.spacing = this.baseSlide;
		this.cardList.rotation = 0;
	}

	protected final void placeRightLow()
	{

		this.cardList.x = this.x + 100.0f;
		this.cardList.y = this.y - 10.0f;

		this.cardList.spacing = this.baseSlide;
		this.cardList.rotation = 0;
	}

	protected final void resetRight()
	{
		

		this.cardList.x = this.x + 100.0f;
		this.cardList.y = this.y - 10.0f;
		this.cardList.spacing = this.baseSlide;
		this.cardList.rotation = 0;
	}
  
	protected final void placeRightCompact()
	{
		
		 this.cardList.x = this.x + 100.0f;
		 this.cardList.y = this.y - 10.0f;

		 this.cardList.spacing = this.baseSlide;
		 this.cardList.rotation = 0;
		 
	}	  


	/**
	 * Positions 0 to 5 go round from the bottom (the local seat) to the right, top and left; the
	 * cards of the side seats lie towards the middle of the table.
	 */
	@Override
	public final void placeAt(int position) {
		slot = position;
		layoutFor(position, 6);
		bubbleX = x;
		bubbleY = y;
		messageX = x;
		messageY = y - 50.0f;
		switch (position) {
		case 0:
			placeRight();
			break;
		case 1:
			placeLeft();
			break;
		case 2:
			resetLeft();
			break;
		case 3:
			placeRightLow();
			break;
		case 4:
			resetRight();
			break;
		default:
			placeRightCompact();
			break;
		}
		this.cardList.arrange();
	}

	/** The local player's cards show their faces; the others' are dealt face down. */
	private boolean showCards() {
		return this.scene instanceof TableScene && ((TableScene) this.scene).getActivePlayer() == this;
	}

	/** The seat pays the table's bet to play the round. */
	public final void deductStake(int stake) {
		addMoney(-stake);
	}

	public final void setBalance(int balance) {
		this.balance = balance;
	}

	public final void setInRound(boolean inRound) {
		this.inRound = inRound;
	}

	public final boolean isInRound() {
		return this.inRound;
	}

	public final void setStatus(String text) {
		this.label.a(text);
		this.label.a_(this.cardList.x, this.cardList.y + CardSprite.HEIGHT);
	}

	public final String getStatus() {
		return this.label.getText();
	}

	public final void setScoreText(String text) {
		showMessage(text);
	}

	/** The winner's mark over the seat. */
	public final void markWinner() {
		showBubble(10);
	}
}
