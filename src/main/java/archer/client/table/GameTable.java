/*
 * Runs a six-row poker table scene, with TableState as its seat manager holding the blinds, turn,
 * dealer, cursor and community cards. onMessage rebuilds the table from the server's state
 * message, and playCard starts a hand by posting the blinds and dealing. applyRound adds community
 * cards and finds the next seat to act. startDeal reveals each row's pair through a timed
 * CardPlayTask before awarding seats, and highlightCards marks the community cards in a row's best
 * hand.
 */
package archer.client.table;

import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.TableSeat;
import archer.client.utils.AppUtils;
import archer.client.utils.HudButtons;
import archer.client.utils.RequestBuilder;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.PokerHand;

import talmelin.gamehd.GameTableActivity;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import org.game.net.message.MessageBody;

public final class GameTable extends archer.client.board.TableScene {
	/**
	 * Indexed by CardRow.getCardCount, the hand type; CardPlayTask uses the entry as both caption
	 * and status.
	 */
	public static final String[] rankLabels = {
	AppUtils.getStringRes(GameResources.activity, 2131165469),
	AppUtils.getStringRes(GameResources.activity, 2131165468),
	AppUtils.getStringRes(GameResources.activity, 2131165467),
	AppUtils.getStringRes(GameResources.activity, 2131165466),
	AppUtils.getStringRes(GameResources.activity, 2131165465),
	AppUtils.getStringRes(GameResources.activity, 2131165464),
	AppUtils.getStringRes(GameResources.activity, 2131165463),
	AppUtils.getStringRes(GameResources.activity, 2131165462),
	AppUtils.getStringRes(GameResources.activity, 2131165461)
	};

	public final int halfWidth = GameResources.scaledWidth / 2;	

	public final int cardY = 205;
	public final int cardSpacing = 40;

    private CardList cardLayer;
    /** Told when CardPlayTask has dealt every pair. */
    Handler.Callback callback;
	
	// period of the dealing timer
	public final int delayMs = 1000;
	
    @Override
    public final TableSeat getSeat(int logicalIndex) {
        return this.getRow(logicalIndex);
    }

    @Override
    public final TableSeat getActivePlayer() {
        return this.getMainRow();
    }

    public final TableState getState() {
        return (TableState)this.seatManager;
    }

    public GameTable(GameTableActivity activity) {
        super(activity);
        this.seatManager = new TableState();
        this.cardLayer = new CardList();
		this.cardLayer.x = this.halfWidth; 
		this.cardLayer.y = this.cardY;
		this.cardLayer.spacing = this.cardSpacing;
		// With scaledWidth 800, x is 400 - 20 = 380, y is 205, and the width is 5 × 40 = 200.
		this.cardLayer.x += -20.0F;
		this.cardLayer.width = 5 * this.cardSpacing;
		this.cardLayer.attachTo(this);
    }

	@Override
    protected final int getLayoutType() {
		return 3;
	}

	@Override
	public final boolean onMessage(MessageBody message) {
		// Reads the body in a fixed order that must match the sender: small and big bet ints, then
		// turn, dealer and cursor bytes, then a card count byte and that many card bytes, then
		// seat records until the body is used up.
		if (!super.onMessage(message)) {
			return false;
		} else {
			// While a turn is active, only the view is reset and the rest of the body is left
			// unread.
			if (this.seatManager.isTurnActive()) {
	     		this.view.onReset();
				return true;				
			}
			((TableState)this.seatManager).smallBet = message.readInt();
			((TableState)this.seatManager).bigBet = message.readInt();
			((TableState)this.seatManager).turn = message.readByte();
			((TableState)this.seatManager).dealer = message.readByte();
			((TableState)this.seatManager).cursor = message.readByte();
			
			byte count = message.readByte();
			for (int i = 0; i < count; i++) {
				Card card = Card.fromCode(message.readByte());
				((TableState)this.seatManager).tableCards.add(card);
				
				CardSprite sprite = new CardSprite(card.rank 
					, card.suit
					, HudButtons.centerOffset, 187.0F);
				
				this.cardLayer.insertCard(this.cardLayer.size(), sprite);
			}
			
			this.cardLayer.arrange();
			
			while (message.hasRemaining()) {
				// Each record is a seat byte, a balance int and an online byte (1 means online).
				// Only the active seat's record adds two card bytes; other rows get face-down
				// cards.
				byte pos = message.readByte();
				this.getRow(pos).setBalance(message.readInt());
				this.getRow(pos).setOnline(message.readByte() == 1);
                if (!this.getRow(pos).isOnline()) {
                    this.getRow(pos).setStatus(AppUtils.getStringRes(GameResources.activity, 2131165428));
                }
				if (pos == ((TableState)this.seatManager).getActiveSeatIndex()) {
					PokerHand cards = new PokerHand();
					for (int i = 0; i < 2; i++) {
						cards.insertSorted(Card.fromCode(message.readByte()));
					}
					((TableState)this.seatManager).getMainRow().setCards(cards);
				} else {
					this.getRow(pos).resetCards();
				}
			}

            this.playerBar.hide();
     		this.view.onReset();
			return true;
		}
	}
	
    public final CardRow getMainRow() {
        return ((TableState)this.seatManager).getMainRow();
    }
    
    public final CardRow getRow(int logicalIndex) {
        return ((TableState)this.seatManager).getRowAtIndex(logicalIndex);
    }

    private CardRow getSecondRow() {
        return ((TableState)this.seatManager).getCurrentRow();
    }
    
	public final boolean playCard(PokerHand cards, int pos) {
        // With getTotalTime() 5, the small and big bets become 10 and 15. With getMaxRaise() 10,
        // the dealer's row posts 10, the next row posts 20 and the pot grows by 30.
        if (super.startTimerIfReady(pos, cards)) {
			// The hand is on: turn count 3, the betting phase the table's buttons wait for.
			this.seatManager.setTurnState(3);
			((TableState)this.seatManager).smallBet = ((TableState)this.seatManager).getTotalTime() * 2;
			((TableState)this.seatManager).bigBet = ((TableState)this.seatManager).getTotalTime() * 3;
			((TableState)this.seatManager).dealer = pos;
			((TableState)this.seatManager).cursor = pos;
			
			((TableState)this.seatManager).resetBoards();
 			this.getSecondRow().placeBet(this.getMaxRaise());
			
			((TableState)this.seatManager).moveNext();
  			this.getSecondRow().placeBet(this.getMaxRaise() * 2);
			// turn is then set to the seat that posted twice, and the cursor moves one seat past
			// it.
			this.pot += this.getMaxRaise() * 3;
			
			((TableState)this.seatManager).turn = ((TableState)this.seatManager).cursor;
			((TableState)this.seatManager).moveNext();

			this.getMainRow().setCards(cards);

			// Other rows that exist and whose state is not 2 get a two-card hand of rank 1, suit 1
			// shown face down; the main row shows the real cards in display mode 1.
			PokerHand deck = new PokerHand();
			deck.add(new Card((byte)1, (byte)1));
			deck.add(new Card((byte)1, (byte)1));
        	
			for (int i = 0; i < 6; i++) {
				if (this.getRow(i) != null && this.getRow(i).state != 2) {
					if (this.getRow(i) != this.getMainRow()) {
						this.getRow(i).setCards(deck);
						this.getRow(i).cardList.setFaceUp(false);
						this.getRow(i).cardList.arrange();
					}
				}
			}

	     	this.getMainRow().cardList.setDisplayMode(1);
	     	this.getMainRow().cardList.arrange();
			((TableState)this.seatManager).resetRowCount();

			this.playerBar.hide();
     		this.view.onReset();
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean applyRound(CardList2 cards) {
        // Outside a game, this asks for a refresh and returns false without changing
        // the state.
        if (this.seatManager.isTurnActive()) {
            RequestBuilder.requestRefresh();
            return false;
        }
        // Each card is added to the model; then highlights are cleared, turnSeat is set to -1 and
        // the seats are refreshed before the sprites are appended.
        final TableState model = (TableState)this.seatManager;
        {
           	Iterator<Card> it = cards.iterator();
        	
        	while (it.hasNext()) {
        		Card card = it.next();
        		model.tableCards.add(card);
        	}
        }
        {
            this.clearHighlights();
            
            this.turnSeat = -1;
           
            this.seatManager.refreshSeats();
        }        
        
       Iterator<Card> it = cards.iterator();
       while (it.hasNext()) {
            Card card = it.next();
            CardSprite sprite = new CardSprite(card.rank
                , card.suit
                , HudButtons.centerOffset, 187.0F);

            this.cardLayer.insertCard(this.cardLayer.size(), sprite);
        }
        
        this.cardLayer.arrange();
		
        // The cursor restarts at the dealer and moves once if that row is missing or inactive,
        // then moves on past offline rows, so at least one row must be online. turn takes the
        // result.
        model.cursor = model.dealer;
		if ((model.getCurrentRow() == null) || (!model.getCurrentRow().isActive())) {
			model.moveNext();
		}

		while (!model.getCurrentRow().isOnline()) {
			model.moveNext();
		}
	
		model.turn = model.cursor;
     	model.resetRowCount();

        this.playerBar.hide();
        this.view.onReset();
        // The turn timer restarts only on this path.
        this.turnTimer.restart();
		return true;
	}

    private void resetRows(int[] updateSeats) {
        for (int i = 0; i < updateSeats.length; i++) {
            this.getRow(updateSeats[i]).reset();
        }
    }
    
    public final void startDeal(int[] updateSeats, CardList2 cards) {
		super.clearHighlights();

		// The turn timer stays stopped through the reveal; applyRound restarts it.
		this.turnTimer.stop();

		final CountDownLatch latch;
        
        if (cards.size() > 0) {
            // move the first seat's pair to the end so it is dealt last
            int mySeat = updateSeats[0];
            for (int i = 0; i < cards.size() / 2; i++) {
                // Pairs sit at even indexes, and a pair's seat is its first card's group. With
                // pairs A, B, C and updateSeats[0] owning A, the order becomes B, C, A.
                if (cards.get(i * 2).group == mySeat) {
                    Card card1 = cards.get(i * 2);
                    Card card2 = cards.get(i * 2 + 1);
                   	cards.remove(card1);
                   	cards.remove(card2);
                	cards.add(card1);
                	cards.add(card2);
        			break;
                }
            }

            // Blocks the calling thread until CardPlayTask finishes. Runs start at once and repeat
            // every delayMs, so three pairs show at 0, 1 and 2 seconds and the latch opens at
            // about 3.
            latch = new CountDownLatch(1);
            this.callback = new LatchCountdown(this, latch);

            CardPlayTask task = new CardPlayTask(this, cards);
            GameResources.timer.scheduleAtFixedRate(task, 0, this.delayMs);
        
            try {
                latch.await();
            } catch (InterruptedException e) {
                // On an interrupt the trace is printed and the method goes on without waiting.
                e.printStackTrace();
            }
        }

		// Seats are refreshed and awarded only after the reveal; the listed rows are then reset
		// and the turn state is set to 100.
		this.seatManager.refreshSeats();

		this.awardSeats(updateSeats);
		this.clearHighlights();

		this.resetRows(updateSeats);

	    ((TableState)this.seatManager).setTurnState(100);

        this.view.onReset();
	}

    public final TableState getModel() {
        return (TableState) this.seatManager;
    }

	public final void highlightCards(PokerHand cards) {
		Iterator<CardSprite> it = this.cardLayer.iterator();
		// A sprite ends up highlighted only if some card in the hand matches its rank and suit;
		// all the others are cleared.
		while (it.hasNext()) {
			CardSprite sprite = it.next();
			boolean highlight = false;

            Iterator<Card> itor = cards.iterator();
            while (itor.hasNext()) {
            	Card card = itor.next();
                if (card.matches(sprite.rank, sprite.suit)) {
                    highlight = true;
                    break;
                }
            }
            
            sprite.setHighlighted(highlight);
		}
	}

	@Override
	protected final void onResetTable() {
		super.onResetTable();

        // Sprites are detached before the entries are removed from index 0 until the list is
        // empty.
        this.cardLayer.detachSprites();
        while (this.cardLayer.size() > 0) {
            this.cardLayer.remove(0);
        }
    }

    @Override
    protected final void initWidgets() {
    }

    @Override
    protected final void onTableReady() {
    }
}
