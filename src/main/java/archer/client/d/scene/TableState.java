/*
 * Keeps the round state for a four-seat table and works out each money change. Play bookkeeping
 * runs through acceptPlay, markNewRound, markSeatActed and the pass counters. The apply*, record*
 * and transfer helpers first zero every seat's score, then addMoney the change, so score holds
 * that single change. In most of them a loss is capped at the payer's money, and a credit is 95%
 * of it, truncated to int.
 */
package archer.client.d.scene;

import archer.client.board.SeatManager;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;
import archer.client.utils.ServerConfig;
import archer.common.Card;
import archer.common.CardGroup;

public final class TableState extends SeatManager
{
	/**
	 * Seats that are out of the hand: markSeatActed, setActiveSeat and markSeatFinished raise it,
	 * and removeSeat2 lowers it; isAllDone is true at seated - 1.
	 */
	protected int actedCount;
	protected int passCount;
	/**
	 * Next finishing order handed out by markSeatActed, starting at 0.
	 */
	protected int seatOrder;
	
	/**
	 * lastPlay is the play to beat and prevPlay the one before it; selection is the last
	 * suggestion from getSelection.
	 */
	protected CardGroup selection, lastPlay, prevPlay;
	
	/**
	 * True after markPassed and false after acceptPlay; canPlay then allows any combo in place of
	 * one beating lastPlay.
	 */
	protected boolean newRound;
	/**
	 * Set by markNewRound when a seat goes out; the next acceptPlay clears it.
	 */
	protected boolean newRoundMarked;
	
	protected int savedTurnState;
	protected ArcherScene prevLastSeat;
	protected ArcherScene lastSeat;
	/**
	 * Seated count captured by setLeader, which chooses the payout table in applyScoreChange.
	 */
	protected int startSeated;

	@Override
	public final TableSeat getSeat(int i)
	{
		return seatAt(i);
	}
	
	@Override
	public final TableSeat getActiveSeat()
	{
		return mySeat();
	}

	public TableState()
	{
		super(4);
	}
	
	@Override
	public final void resetSeatManager()
	{
		turnState = 0;
		seatOrder = 0;
		actedCount = 0;
		turnCount = 1;
	}
	
	public final boolean isPassed()
	{
		return newRound;
	}
	
	@Override
	protected final TableSeat createPlayerSlot(SeatPlayer player)
	{
		return new ArcherScene(player);
	}
	
	public final void setLeader(int turn)
	{
		turnState = turn;
		for(int i=0; i<maxSeats; ++i)
			if(seats[i] != null)
				if(seats[i].isPlaying())
					this.seatAt(i).setCardsLeft(13);
		
		startSeated = seatedCount;
	}

	public final void markPassed()
	{
		newRound = true;
		passCount = 0;
		prevLastSeat = null;
		lastSeat = null;		
	}
	
	public final void clearScores()
	{
		for(int i=0; i<maxSeats; ++i)
			if(seats[i] != null)
				seatAt(i).score = 0;
	}
	
	public final void applyPenalty()
	{
		clearScores();
		for(int i=0; i<maxSeats; ++i)
		{
			if(seats[i] != null)
			{			
				if(seats[i].isPlaying())
				{
					// Not capped by money: every playing seat pays 2 * bet.
					int onePenalty = getTotalTime() * (-2);
					this.seatAt(i).addMoney(onePenalty);
				}
			}
		}
	}	

	public final void setActiveSeat(int i)
	{
		markSeatActed(i);
		seatAt(i).setCardsLeft(0);

		for(int i1=0; i1<maxSeats; ++i1)
		{		
			if(seats[i1] != null)
			{	
				if(seats[i1].isPlaying())
				{
					if(i1 != i)
					{
						// Every other playing seat takes the last finishing order and counts as
						// acted, so isAllDone becomes true.
						seatAt(i1).setCardsLeft(0);
						seatAt(i1).setSeatIndex(startSeated - 1);
						
						actedCount++;
					}
				}				
			}
		}
	}

	public final void incrementPassCount()
	{
		passCount++;
	}
	
	public final boolean isRoundOver()
	{
		boolean roundOver = false;
		// When this returns true it also sets turnState back to savedTurnState.
		if(passCount == seatedCount - actedCount)
		{
			turnState = savedTurnState;
			roundOver = true;
		}
		return roundOver;
	}
	
	public final boolean isLastToAct()
	{
		return (passCount == seatedCount - actedCount - 1);
	}

	public final boolean acceptPlay(CardGroup cardGroup)
	{
		newRound = false;

		prevPlay = lastPlay;
		lastPlay = cardGroup;
		selection = lastPlay;

		// The seat that played, from getLastSeat (the same seat turnSeat returns), becomes
		// lastSeat, and the previous one moves to prevLastSeat for applyPlayedCards.
		ArcherScene tmp = (ArcherScene)getLastSeat();
		prevLastSeat = lastSeat;
		lastSeat = tmp;
		
		boolean sp = !newRoundMarked || passCount != seatedCount - actedCount - 1;
		newRoundMarked = false;

		((ArcherScene)getLastSeat()).setCardsLeft(((ArcherScene)getLastSeat()).getCardsLeft() - cardGroup.size());
		return sp;
	}
	
	private void markSeatActed(int i)
	{
		seatAt(i).setSeatIndex(seatOrder);
		seatOrder++;
		
		actedCount++;
	}
	
	public final boolean isAllDone()
	{
		return actedCount >= seatedCount - 1;
	}
	
	public final void recordPlay(int i, CardGroup cardGroup)
	{
		if(i != -1)
		{
			markSeatActed(i);
			if(i != activeSeatIndex)
				seatAt(i).cards = cardGroup;
		}
	}
	
	public final void markSeatFinished(int i)
	{
		seatAt(i).setCardsLeft(0);
		seatAt(i).setSeatIndex(seatedCount - 1);
		seatAt(i).setLocked(true);
		
		actedCount++;
	}
	
	public final boolean removeSeat2(int i)
	{		
		boolean invalid = false;
		// An idle seat leaves both counts; the method returns false only in that case.
		if(seatAt(i).isIdle())
		{
			--seatedCount;
			--actedCount;
			invalid = true;
		}
		return !invalid;				
	}
	
	public final boolean applyPlayedCards()
	{
		boolean comboDone = false;
		clearScores();
		if(prevLastSeat != null)
		{
			if(lastPlay.isThreePairSequence() || lastPlay.isFourOfAKind() || lastPlay.isFourPairSequence())
			{
				if(!prevLastSeat.isIdle())
				{
					int onePenalty = getTotalTime();
					// The beaten player pays one bet if its play was a single spade or club,
					// otherwise two; for example, a bet of 100 on a single heart gives -200, and
					// lastSeat gets +190.
					int prevCnt = prevPlay.size() == 1 && (prevPlay.get(0).suit == Card.SPADES || prevPlay.get(0).suit == Card.CLUBS) ? 1 : 2;					
					onePenalty = Math.max(-onePenalty * prevCnt, -prevLastSeat.getMoney());
					prevLastSeat.addMoney(onePenalty);
					lastSeat.addMoney((int)(-onePenalty * 0.95f));
					comboDone = true;
				}				
			}
		}		
		return comboDone;
	}
	
	public final void applySeatBonus(ArcherScene seat)
	{
		clearScores();
		seat.addMoney((int)(getTotalTime() * (seatedCount * 2) * 0.95f));
	}
	
	public final void applySeatPenalty(ArcherScene seat)
	{
		clearScores();
		int onePenalty = Math.max(-(totalTime * 2), -seat.getMoney());
		int scoreIncAfterTax = (int)(-onePenalty * 0.95f);

		seat.addMoney(onePenalty);
		for(int i=0; i<maxSeats; ++i)
			if(seats[i] != null)
			{
				if(seats[i].isPlaying())
				{
					if(seatAt(i).isIdle())
					{
						if(seatAt(i).getSeatIndex() == 0)
						{
							seatAt(i).addMoney(scoreIncAfterTax);
							break;
						}
					}
				}
			}
	}	
	
	public final void recordCardPlay(int seatIndex, int bet)
	{
		clearScores();
		int onePenalty = -bet * (seatedCount - 1);
		seats[seatIndex].addMoney(onePenalty);
		
		for(int i=0; i<maxSeats; ++i)
		{
			if(seats[i] != null)
			{
				if(seats[i].state != 2)	
				{
					if(i != seatIndex)
					{
						int betAdd = getTotalTime();
						// At high stakes an idle seat gets only its share of the bet, without the
						// 2 * bet part.
						if(ServerConfig.highStakes && seatAt(i).isIdle())
							betAdd = 0;
						
						seats[i].addMoney((int)((betAdd * 2 + bet) * 0.95f));
					}
				}
			}
		}		
	}
	
	public final boolean applyCombo(ArcherScene seat)
	{
		boolean scoreChanged = false;
		clearScores();
		
		int comboCnt = ((CardGroup)seat.cards).countPenaltyCards();
		if(comboCnt != 0)
		{
			ArcherScene lastSeat = null;		

			for(int i=0; i<maxSeats; ++i)
			{
				if(seats[i] != null)
				{
					if(seats[i].isPlaying())
					{
						lastSeat = seatAt(i);
						// This looks for the seat whose order comes just before this one's; if
						// none matches, lastSeat ends as the last playing seat scanned.
						if(lastSeat.getSeatIndex() == seat.getSeatIndex() - 1)
							break;
					}
				}
			}
			
			if(lastSeat != null)
			{
				int onePenalty = Math.max(-getTotalTime() * comboCnt, -seat.getMoney());
				seat.addMoney(onePenalty);
				lastSeat.addMoney((int)(-onePenalty * 0.95f));
				
				scoreChanged = true;
			}
		}
		return scoreChanged;
	}
	
	public final boolean applyRecord(ArcherScene seat)
	{
		boolean scoreChanged = false;
		clearScores();
		if(((CardGroup)seat.cards).hasSpecialHand())
		{
			int onePenalty = Math.max(-getTotalTime() * (seatedCount - 1), -seat.getMoney());
			int scoreIncAfterTax = (int)(-onePenalty * 0.95f);
			// Example: 4 seated, a bet of 100: the seat pays 300, and each of the other 3 gets 285
			// / 3 = 95.
			if(seatedCount > 2)
				scoreIncAfterTax = scoreIncAfterTax / (seatedCount - 1);
			
			seat.addMoney(onePenalty);
			for(int i=0; i<maxSeats; ++i)
				if(seats[i] != null)
				{
					if(seats[i].isPlaying())
					{
						if(seats[i] != seat)
							seatAt(i).addMoney(scoreIncAfterTax);
					}
				}
			
			scoreChanged = true;
		}
		return scoreChanged;
	}
	
	public final boolean applyBomb()
	{
		boolean scoreChanged = false;
		clearScores();

		// A bomb here is a single three of spades as the last play; each other playing seat pays
		// one bet, capped at its money, and the player collects the sum of the 95% shares (3 seats
		// at 100 gives 285).
		boolean isBomb = lastPlay.size() == 1 && lastPlay.get(0).rank == 3 && lastPlay.get(0).suit == Card.SPADES;
		if(isBomb)
		{
			int allScoreIncAfterTax = 0;
			for(int i=0; i<maxSeats; ++i)
				if(seats[i] != null)
				{			
					if(seats[i].isPlaying())
					{
						if(seatAt(i) != this.getLastSeat())
						{
							int onePenalty = Math.max(-getTotalTime(), -seatAt(i).getMoney());
							allScoreIncAfterTax += (int)(-onePenalty * 0.95f);
							
							seatAt(i).addMoney(onePenalty);
						}
					}
				}
			
			((ArcherScene)this.getLastSeat()).addMoney(allScoreIncAfterTax);
			scoreChanged = true;
		}
		return scoreChanged;
	}
	
	// end-of-game payout by finishing order and number of starting players
	public final void applyScoreChange(ArcherScene seat)
	{
		clearScores();
		int betAdd = getTotalTime();		
		int score = 0;
		
		int order = seat.getSeatIndex();
		// Example at a bet of 100 with 4 starters: orders 0 to 3 get 380, 285, 95 and 0; with 3
		// starters, 380, 190 and 0; otherwise only order 0 gets 380.
		if(startSeated == 4)
		{
			switch(order)
			{
			case 0:
				score = (int)(betAdd * 4 * 0.95f);
				break;
			case 1:
				score = (int)(betAdd * 3 * 0.95f);
				break;
			case 2:
				score = (int)(betAdd * 0.95f);			
				break;				
			}
		}
		else if(startSeated == 3)
		{
			switch(order)
			{
			case 0:
				score = (int)(betAdd * 4 * 0.95f);
				break;
			case 1:
				score = (int)(betAdd * 2 * 0.95f);
				break;
			}
		}
		else
		{
			switch(order)
			{
			case 0:
				score = (int)(betAdd * 4 * 0.95f);				
				break;				
			}
		}
		
		seat.addMoney(score);
	}
	
	public final void markNewRound()
	{
		newRoundMarked = true;
		// savedTurnState lets isRoundOver give the turn back here once everyone passes.
		savedTurnState = turnState;
		markSeatActed(turnState);
	}
	
	public final CardGroup getSelection()
	{
		// The suggestion is kept, so the next call searches for a hand beating this one.
		selection = ((CardGroup)mySeat().cards).findBeating(selection);
		return selection;
	}
	
	public final boolean canPlay(CardGroup playCardGroup)
	{
		return this.newRound ? playCardGroup.getComboType() != 0 : playCardGroup.canBeat(lastPlay);
	}
	
	public final ArcherScene mySeat()
	{
		TableSeat seat = super.getActiveSeat();
		return seat == null ? null : (ArcherScene)seat;
	}
	
	public final ArcherScene turnSeat()
	{
		return (ArcherScene)super.getLastSeat();
	}
	
	public final ArcherScene seatAt(int i)
	{
		return ((ArcherScene)seats[i]);
	}
}
