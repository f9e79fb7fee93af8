/*
 * Runs the client side of a four-seat card-shedding table. Server events come in through
 * onMessage, startTimerIfReady, dealCards, playCard, onWinningPlay and onPlay. Each one updates
 * the shared TableState held in seatManager, moves card sprites between the hands and the centre
 * pile, queues money messages over the seats, and restarts turnTimer. The money methods in
 * TableState first zero every seat's score, so each message shows only the change from the call
 * just before it. When one handler runs several of these calls, they must stay in that
 * call-then-message order.
 */
package archer.client.d.scene;

import android.view.MotionEvent;

import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.board.TableListener;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.RequestBuilder;
import archer.client.utils.ServerConfig;
import archer.common.Card;
import archer.common.CardGroup;
import archer.common.CardList2;

import talmelin.gamehd.GameTableActivity;

import org.game.net.message.MessageBody;

public final class TableScene extends archer.client.board.TableScene implements TableListener
{
	/**
	 * Centre pile showing the cards played last, laid out around x = scaledWidth / 2, y = 240;
	 * movePlayedCards and onMessage fill it and clearPlayedCards empties it.
	 */
	private CardList cardSprites = new CardList();
	/**
	 * Set by the first ACTION_DOWN while isReady, so the turn hint and alert are cleared only
	 * once; onPlay resets it for the next turn.
	 */
	private boolean hasTouched;

	@Override
	public final TableSeat getSeat(int i)
	{
		return seatAt(i);
	}
	
	@Override
	public final TableSeat getActivePlayer()
	{
		return mySeat();
	}
	
	public TableScene(GameTableActivity activity)
	{
		super(activity);
		
		this.cardSprites.width = 160;
		this.cardSprites.x = GameResources.scaledWidth / 2;
		this.cardSprites.y = 240.0f;
		this.cardSprites.spacing = 20.0f;
		this.cardSprites.rotation = 0f;
		this.cardSprites.attachTo((org.anddev.andengine.d.c.b)this);
		
		// Later methods cast seatManager to TableState, so it must be replaced here, right after
		// super(activity), before any of them run.
		seatManager = new TableState();
	}

	@Override
	protected final int getLayoutType()
	{
		return 4;
	}
	
	@Override
	public final int getIndex()
	{
		// The result is (seated - 1) * 2 * bet, tripled when highStakes is set; for example, 4
		// seated with a bet of 100 gives 3 * 200 = 600, or 1800 at high stakes.
		int bet = ((TableState)seatManager).getTotalTime();
		int balance = (((TableState)seatManager).getSeatedCount() - 1) * (bet * 2);
		return ServerConfig.highStakes ? balance * 3 : balance;
	}
	
	public final boolean isPassed()
	{
		return ((TableState)seatManager).isPassed();
	}
	
	@Override
	public final boolean onMessage(MessageBody response)
	{
		boolean gotMessage = false;
		// The snapshot below is read only when the superclass accepts the message and no turn is
		// active; its fields must be read in exactly the server's byte order, or every later field
		// shifts.
		if(super.onMessage(response))
		{
			if(!seatManager.isTurnActive())
			{
				((TableState)seatManager).turnState = response.readByte();
				((TableState)seatManager).startSeated = response.readByte();
				((TableState)seatManager).newRound = response.readByte() == 1;
				((TableState)seatManager).passCount = response.readByte();
				((TableState)seatManager).seatOrder = response.readByte();
				((TableState)seatManager).actedCount = response.readByte();
				((TableState)seatManager).newRoundMarked = response.readByte() == 1;
				
				// A seat index of -1 stands for no seat; the same applies to lastSeat below.
				byte prevLastSeatIndex = response.readByte();
				((TableState)seatManager).prevLastSeat = (prevLastSeatIndex == -1 ? null : ((TableState)seatManager).seatAt(prevLastSeatIndex));
				
				byte lastSeatIndex = response.readByte();
				((TableState)seatManager).lastSeat = (lastSeatIndex == -1 ? null : ((TableState)seatManager).seatAt(lastSeatIndex));
				
				((TableState)seatManager).savedTurnState = response.readByte();
				
				((TableState)seatManager).lastPlay = new CardGroup();
				byte lastPlayCnt = response.readByte();
				for(int j=0; j<lastPlayCnt; ++j)
					((TableState)seatManager).lastPlay.add(Card.fromCode(response.readByte()));
				((TableState)seatManager).selection = ((TableState)seatManager).lastPlay;
				
				((TableState)seatManager).prevPlay = new CardGroup();
				byte prevPlayCnt = response.readByte();
				for(int j=0; j<prevPlayCnt; ++j)
					((TableState)seatManager).prevPlay.add(Card.fromCode(response.readByte()));
				
				// one record per occupied seat until the message is exhausted
				while(response.hasRemaining())
				{
					// Each record holds a seat index, cards left, a turn flag, an order byte and a
					// locked flag; only the own seat's record then adds a card count and its card
					// codes.
					byte seatIndex = response.readByte();
					seatAt(seatIndex).setCardsLeft(response.readByte());
					boolean isTurn = response.readByte() == 1 ? true : false;
					
					if(isTurn)
						seatAt(seatIndex).startCharge();
					else
						seatAt(seatIndex).hideCrosshair();	
					seatAt(seatIndex).setSeatIndex(response.readByte());
					// A seat with no cards left gets selectCurrent, the same marking dealCards and
					// onPlay give a seat that has gone out.
					if(seatAt(seatIndex).getCardsLeft() == 0)
						seatAt(seatIndex).selectCurrent();
					
					seatAt(seatIndex).setLocked(response.readByte() == 1);
					
					if(seatIndex == ((TableState)seatManager).getActiveSeatIndex())
					{
						CardGroup cardHand = new CardGroup();
						byte cardCnt = response.readByte();
						for(int j=0; j<cardCnt; ++j)
							cardHand.add(Card.fromCode(response.readByte()));
	
						seatSlots[0].a_(20.0f, seatSlots[0].S());
	
						((TableState)seatManager).mySeat().shoot(cardHand);
						((TableState)seatManager).mySeat().configureBody((TableListener)this);
					}
				}
			
				// The restored pile is drawn from the seat at turnState, offset by -37 and -52
				// from that seat's card list, as movePlayedCards does for other players.
				int playSeatIndex = ((TableState)seatManager).turnState;
				for(Card c: ((TableState)seatManager).lastPlay)
				{
					CardSprite s = new CardSprite(c.rank, c.suit, ((TableState)seatManager).seatAt(playSeatIndex).cardList.x - 37.0f, ((TableState)seatManager).seatAt(playSeatIndex).cardList.y - 52.0f);
		
					this.cardSprites.insertCard(this.cardSprites.size(), s);
				}
				this.cardSprites.arrange();
				
				view.onReset();
			}
			
			// The timer restarts for every accepted message, including when the snapshot was
			// skipped.
			turnTimer.restart();
			gotMessage = true;
		}
		return gotMessage;
	}
	
	private ArcherScene seatAt(int i)
	{
		return ((TableState)seatManager).seatAt(i);
	}
	
	public final ArcherScene mySeat()
	{
		return ((TableState)seatManager).mySeat();
	}
	
	private ArcherScene turnSeat()
	{
		return ((TableState)seatManager).turnSeat();
	}	

	/**
	 * showChopResults must run before markPassed, because applyPlayedCards needs prevLastSeat and
	 * lastSeat, which markPassed sets to null.
	 */
	private void resetRound()
	{
		for(int i=0; i<((TableState)seatManager).getMaxSeats(); ++i)
		{
			if(!((TableState)seatManager).isSeatEmpty(i))
				if(this.seatAt(i).isPlaying())
					this.seatAt(i).hideCrosshair();
		}
		showChopResults();
		((TableState)seatManager).markPassed();
	}

	/**
	 * Only playing seats with a nonzero score after applyPlayedCards get a message: a loss uses
	 * one string and a gain another with a "+" sign, and zero shows nothing.
	 */
	private void showChopResults()
	{
		((TableState)seatManager).applyPlayedCards();
		for(int i=0; i<((TableState)seatManager).getMaxSeats(); ++i)
		{
			if(!((TableState)seatManager).isSeatEmpty(i))
			{	
				if(this.seatAt(i).isPlaying())
				{
					if(this.seatAt(i).score < 0)
					{
						this.seatAt(i).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165454) + "\n" + AppUtils.formatWithCommas(this.seatAt(i).score) + " $");
					}
					else if(this.seatAt(i).score > 0)
					{
						this.seatAt(i).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165453) + "\n+" + AppUtils.formatWithCommas(this.seatAt(i).score) + " $");
					}
				}
			}
		}
	}

	@Override
	public final boolean startTimerIfReady(int winningSeatIndex, CardList2 winningHand)
	{
		boolean gotMessage = false;
		if(super.startTimerIfReady(winningSeatIndex, winningHand))
		{
			// On a new deal, resetRound settles the old round; then setLeader gives every playing
			// seat 13 cards, and applyPenalty replaces all scores with the entry charge of -2 *
			// bet, which the loop below shows (for example, -200 at a bet of 100).
			resetRound();
			((TableState)seatManager).setLeader(winningSeatIndex);
			((TableState)seatManager).applyPenalty();

			for(int i=0; i<((TableState)seatManager).getMaxSeats(); ++i)
			{
				if(!((TableState)seatManager).isSeatEmpty(i))
				{	
					if(this.seatAt(i).isPlaying())
					{
						this.seatAt(i).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165458) + "\n" + AppUtils.formatWithCommas(this.seatAt(i).score) + " $");
					}
				}
			}
			
			// The dealt hand goes only to the own seat; other seats keep just their card counts.
			this.mySeat().shoot(winningHand);
			this.mySeat().configureBody(this);
			view.onReset();

			((TableState)seatManager).setTurnState(2);
			
			turnTimer.restart();
			gotMessage = true;
		}
		return gotMessage;
	}
	
	/**
	 * Collects the selected cards and checks them with canPlay before sending. An empty selection
	 * or a refused play shows a message and puts the turn's buttons back.
	 */
	public final void playSelectedCards()
	{
		ArcherScene ts = this.mySeat();
		CardGroup cardGroup = new CardGroup();
		
		for(int i=0; i<ts.cardList.size(); ++i)
			if(ts.cardList.get(i).selected)
				cardGroup.addCard(new Card(ts.cardList.get(i).rank, ts.cardList.get(i).suit));
		
		if(cardGroup.size() == 0)
			MessageUtils.showResourceMessage(GameResources.activity, 2131165498);
		else if(((TableState)seatManager).canPlay(cardGroup)) {
			// Returning here skips onReset, so the buttons stay hidden after a play has been sent.
			RequestBuilder.sendPlay(cardGroup);
			return;
		}
		else
			MessageUtils.showResourceMessage(GameResources.activity, 2131165499);
		// the turn's buttons, which the click hid, come back for another play or a pass
		this.view.onReset();
	}
	
	public static void skipTurn()
	{	
		// An empty group is a pass; onPlay treats playCards of size 0 that way.
		RequestBuilder.sendPlay(new CardGroup());
	}
	
	public final void selectSuggestedCards()
	{
		// getSelection stores its result, so each call searches for a hand beating the previous
		// suggestion rather than the table play.
		CardList2 playCards = ((TableState)seatManager).getSelection();
		ArcherScene ts = this.mySeat();
		
		for(int i=0; i<ts.cardList.size(); ++i)
			ts.cardList.get(i).setSelected(false);

		for(Card c: playCards)
		{	
			// Any hand sprite with a matching rank and suit is selected.
			for(int i=0; i<ts.cardList.size(); ++i)
				if(ts.cardList.get(i).rank == c.rank && ts.cardList.get(i).suit == c.suit)
					ts.cardList.get(i).setSelected(true);
		}
	}
	
	public final void transferScore(int winnerSeatIndex, int loserSeatIndex, int playScore)
	{
		TableState ts = (TableState)seatManager;
		ts.clearScores();
		// The seat at winnerSeatIndex pays totalTime * playScore, capped at its money, and the
		// other seat receives 95%, truncated; for example, 100 * 3 against money 250 gives -250
		// and +237.
		int onePenalty = Math.max(-ts.getTotalTime() * playScore, -ts.seatAt(winnerSeatIndex).getMoney());
		ts.seatAt(winnerSeatIndex).addMoney(onePenalty);
		ts.seatAt(loserSeatIndex).addMoney((int)(0.95f * -onePenalty));
		
		seatAt(winnerSeatIndex).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165455) + "\n" + AppUtils.formatWithCommas(seatAt(winnerSeatIndex).score) + " $");
		seatAt(loserSeatIndex).queueMessage("+" + AppUtils.formatWithCommas(seatAt(loserSeatIndex).score) + " $");
	}
	
	public final void dealCards(int winnerSeatIndex, CardGroup winningHand)
	{
		// Any bomb settlement from the last trick is shown before the pile is cleared and the new
		// hand is recorded.
		clearHighlights();
		showChopResults();
		clearPlayedCards();

		((TableState)seatManager).recordPlay(winnerSeatIndex, winningHand);
		// With -1 no seat finished, so only the turn state and timer change.
		if(winnerSeatIndex != -1)
		{
			// Each of the three payouts clears all scores first, so it has to be shown right after
			// it is applied: the finishing-order payout, then applyRecord for a special hand, then
			// applyCombo for penalty cards.
			showScoreChange(seatAt(winnerSeatIndex));
			((TableState)seatManager).applyRecord(this.seatAt(winnerSeatIndex));
			showMessages(AppUtils.getStringRes(GameResources.activity, 2131165457), "");

			((TableState)seatManager).applyCombo(this.seatAt(winnerSeatIndex));
			showMessages(AppUtils.getStringRes(GameResources.activity, 2131165455), "");
			
			movePlayedCards(winnerSeatIndex, winningHand);
			this.seatAt(winnerSeatIndex).selectCurrent();
		}
		
		((TableState)seatManager).setTurnState(100);
		turnTimer.restart();
	}
	
	public final void playCard(int seatIndex, int playCard)
	{
		// removeSeat2 returns false for an idle seat, after removing it from the seated and acted
		// counts, so nothing is charged for it.
		if(((TableState)seatManager).removeSeat2(seatIndex))
		{
			((TableState)seatManager).recordCardPlay(seatIndex, playCard);
			showMessages(AppUtils.getStringRes(GameResources.activity, 2131165471), "");
			
			selectionListener.hide();
			
			// The own hand is frozen so no further selection or dragging happens after this event.
			this.mySeat().cardList.setSelectable(false);			
			this.mySeat().cardList.setMovable(false);
			this.mySeat().cardList.setEnabled(false);
			
			((TableState)seatManager).setTurnState(100);
			turnTimer.restart();
		}
	}
	
	public final boolean onWinningPlay(int turnIndex, CardGroup turnCards)
	{
		boolean gotMessage = false;
		// The event is applied only when getPlayerCount is 2; otherwise the client just pings.
		boolean hasTarget = getPlayerCount() == 2;
		if (!hasTarget) 
		{
			RequestBuilder.ping();
		}
		else
		{
			selectionListener.hide();
			clearPlayedCards();

			movePlayedCards(turnIndex, turnCards);
	
			((TableState)seatManager).setActiveSeat(turnIndex);

			ArcherScene ts = seatAt(turnIndex);
			((TableState)seatManager).applySeatBonus(ts);
			// applySeatBonus pays (int)(bet * seated * 2 * 0.95); for example, a bet of 100 with 2
			// seated gives 380.
			ts.queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165451) + "\n+" + AppUtils.formatWithCommas(ts.score) + " $");
			
			this.seatAt(turnIndex).selectTarget();
			((TableState)seatManager).setTurnState(100);
			
			turnTimer.restart();
			gotMessage = true;
		}
		return gotMessage;
	}
	
	// moves the turn on, skipping seats that cannot act
	private void advanceTurn()
	{
		boolean playerValid = false;
		TableState ts = (TableState)seatManager;
		int tries = 0;
		while(true)
		{
			ts.advanceTurn();
			// The cap of 10 stops the loop when no seat is found that is neither idle nor
			// charging; the timer is then stopped below.
			if(++tries > 10)
				break;
			if(!ts.turnSeat().isIdle() && !ts.turnSeat().isCharging())
			{
				playerValid = true;
				break;
			}
		}
		if (!playerValid) turnTimer.stop();
	}
	
	public final boolean onPlay(CardGroup playCards)
	{
		boolean gotMessage = false;
		boolean hasTarget = getPlayerCount() == 2;
		// Before a play is accepted, every card in it must be in the own hand while isReady; a
		// card that is not found turns the event into a ping.
		if(hasTarget && isReady())
		{
			for(Card c: playCards)
				if(this.mySeat().cards.findCard(c.rank, c.suit) == null)
				{
					hasTarget = false;
					break;
				}
		}	
		
		if (!hasTarget) 
		{
			RequestBuilder.ping();
		}
		else
		{
			selectionListener.hide();
			
			if(isReady())
			{
				turnTimer.stop();
				CardSprite.touchEnabled = false;
				CardSprite.dragEnabled = false;				
			}

			// A pass: passCount grows, and the round closes once the remaining seats have all
			// passed.
			if(playCards.size() == 0)
			{
				this.turnSeat().startCharge();
				
				((TableState)seatManager).incrementPassCount();
				// After a seat has gone out, isRoundOver compares passes with seated - acted and
				// restores savedTurnState before the turn advances; otherwise the turn advances
				// first and isLastToAct compares with seated - acted - 1 (for example, the third
				// pass at 4 seated and 0 acted).
				if(((TableState)seatManager).newRoundMarked)
				{
					if(((TableState)seatManager).isRoundOver())
						resetRound();
					advanceTurn();
				}
				else
				{
					advanceTurn();
					if(((TableState)seatManager).isLastToAct())
						resetRound();
				}
				
				if(isPassed())
					clearPlayedCards();		
			}
			else
			{
				// The same three combos are the ones applyPlayedCards charges the beaten player
				// for.
				if(playCards.isThreePairSequence() || playCards.isFourPairSequence() || playCards.isFourOfAKind())
					SoundBank.bombSound.play();
		
				clearPlayedCards();
				movePlayedCards(((TableState)seatManager).turnState, playCards);
				
				// acceptPlay returns false only when a seat has just gone out and every other
				// remaining seat has passed; then the round resets and the turn does not move on.
				boolean playValid = ((TableState)seatManager).acceptPlay(playCards);
				if(!playValid)
					resetRound();
				
				// A turn seat that is idle after this play has gone out, so it takes the next
				// finishing order and its payout.
				if(this.turnSeat().isIdle())
				{
					((TableState)seatManager).markNewRound();
					
					showScoreChange(this.turnSeat());
					this.turnSeat().selectCurrent();
					
					// Only when the first seat goes out: a single three of spades as the last play
					// triggers applyBomb, and any seat whose isFinished is true is closed out with
					// applySeatPenalty.
					if(((TableState)seatManager).actedCount == 1)
					{
						((TableState)seatManager).applyBomb();
						this.showMessages("", AppUtils.getStringRes(GameResources.activity, 2131165456));
						
						for(int i=0; i<((TableState)seatManager).getMaxSeats(); ++i)
						{
							if(!((TableState)seatManager).isSeatEmpty(i))
							{	
								if(this.seatAt(i).isPlaying())
								{
									if(this.seatAt(i).isFinished())
									{
										((TableState)seatManager).markSeatFinished(i);
										this.seatAt(i).queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165450));										
										this.seatAt(i).selectSpecial();
										
										((TableState)seatManager).applySeatPenalty(this.seatAt(i));																				
										showMessages(AppUtils.getStringRes(GameResources.activity, 2131165450), "");
									}
								}
							}
						}
					}
				}
		
				if(isReady() && this.mySeat().isIdle())
				{
					this.mySeat().stopTimer();
					selectionListener.hide();
				}
				
				if(!((TableState)seatManager).isAllDone() && playValid)
					advanceTurn();
			}
			
			// Once isAllDone, the hand is over, so the turn buttons are not brought back.
			if(!((TableState)seatManager).isAllDone())
				view.onReset();
	
			turnTimer.restart();
			gotMessage = true;
			
			CardSprite.touchEnabled = true;
			this.hasTouched = false;
		}
		return gotMessage;
	}
	
	private void showMessages(String msg1, String msg2)
	{
		// A prefix is followed by a line break only when it is not empty; negative scores take
		// msg1, positive scores take msg2 and a "+" sign, and zero shows nothing.
		if(msg1 != "") msg1 = msg1 + "\n";
		if(msg2 != "") msg2 = msg2 + "\n";
		
		for(int i=0; i<((TableState)seatManager).getMaxSeats(); ++i)
		{
			if(!((TableState)seatManager).isSeatEmpty(i))
			{	
				if(this.seatAt(i).isPlaying())
				{
					if(this.seatAt(i).score < 0)
					{
						this.seatAt(i).queueMessage(msg1 + AppUtils.formatWithCommas(this.seatAt(i).score) + " $");
					}
					else if(this.seatAt(i).score > 0)
					{
						this.seatAt(i).queueMessage(msg2 + "+" + AppUtils.formatWithCommas(this.seatAt(i).score) + " $");
					}
				}
			}
		}
	}

	private void showScoreChange(ArcherScene seat)
	{
		((TableState)seatManager).applyScoreChange(seat);
		if(seat.score != 0) 
		{
			String sign = seat.score > 0 ? ("+") : "";
			seat.queueMessage(sign + AppUtils.formatWithCommas(seat.score) + " $");
		}
	}

	private void clearPlayedCards()
	{
		if(this.cardSprites.size() != 0)
		{
			// The sprites are taken off the scene first, then every list entry is removed.
			this.cardSprites.detachSprites();
			while(!this.cardSprites.isEmpty())	
				this.cardSprites.remove(0);
		}
	}

	private void movePlayedCards(int seatIndex, CardGroup cards)
	{
		// Own cards reuse the hand's sprites and are also removed from the hand model; cards that
		// are not found are skipped.
		if(seatIndex == seatManager.getActiveSeatIndex())
		{
			for(Card c: cards)
			{
				CardSprite s = this.mySeat().cardList.findCard((int)c.rank, (int)c.suit);
				if(s != null)
				{
					b((org.anddev.andengine.d.c.e)s);
					this.mySeat().cardList.remove(s);
					this.cardSprites.insertCard(this.cardSprites.size(), s);
				}
			}
			this.mySeat().cardList.refresh();
			
			ArcherScene ts = this.mySeat();
			for(Card c: cards)
			{
				Card match = ts.cards.findCard(c.rank, c.suit);
				if(match != null)		
					ts.cards.remove(match);
			}
		}
		else
		{
			// Other seats show no real hand, so new sprites are created at that seat's position.
			for(Card c: cards)
			{
				CardSprite s = new CardSprite(c.rank, c.suit, this.seatAt(seatIndex).cardList.x - 37.0f, this.seatAt(seatIndex).cardList.y - 52.0f);
				this.cardSprites.insertCard(this.cardSprites.size(), s);
			}
		}
		this.cardSprites.arrange();
	}

	@Override
	public final boolean onCardTouched(final CardSprite cardSprite, org.anddev.andengine.e.a.a pTouchEvent)
	{
		boolean eventHandled = false;
		// Every touch is consumed while input is enabled and the own seat exists, including
		// actions not listed here.
		if(this.inputEnabled && this.mySeat() != null)
		{
			switch(pTouchEvent.e())
			{
			case MotionEvent.ACTION_DOWN:
				if(!this.hasTouched && this.isReady())
				{
					this.hasTouched = true;
					TableSeat.clearTurnHint();
					TableSeat.stopTurnAlert();
				}
				break;
				
			case MotionEvent.ACTION_UP:
				this.mySeat().cardList.onCardReleased(cardSprite);
				break;
				
			case MotionEvent.ACTION_MOVE:
				this.mySeat().cardList.onCardMoved(cardSprite);
				break;
			}
			eventHandled = true;
		}
		return eventHandled;
	}

	@Override
	protected final void onResetTable()
	{
		clearPlayedCards();
	}

	@Override
	protected final void initWidgets()
	{
	}

	@Override
	protected final void onTableReady()
	{
	}
}
