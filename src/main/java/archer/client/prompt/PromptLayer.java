/*
 * Drives one seat's prompts on a four-seat layout: a hint sprite, queued text messages, result
 * bubbles and the seat's card list. The ready flag follows the hint: showHint sets it, and
 * hideHint clears it, which reset also calls. placeAt picks one of four card-list layouts, and
 * each layout also fixes where messages appear. ShowPromptAction and WaitPromptAction are the
 * Runnables it hands to the scene and to GameResources.textureManager.
 */
package archer.client.prompt;

import archer.client.board.TableSeat;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;

import org.anddev.andengine.d.c_2;

public final class PromptLayer extends TableSeat {
	protected boolean ready;
	/**
	 * isIdle is true only at zero, and showWaitingText queues its message only at exactly one.
	 */
	protected int cardsLeft;
	/** Set when the seat declared (bao) it would go out first. */
	protected boolean declared;
	/** The money the seat won or lost in the last settlement. */
	public int chipDelta;
	
    org.anddev.andengine.d.e.b hintSprite;

	public PromptLayer(SeatPlayer player) {
		super(player);
        // Built at -100,-100, the same coordinates hideHint passes to a_; attachTo adds it to the
        // board.
        this.hintSprite = new org.anddev.andengine.d.e.b(-100.0F, -100.0F, GameResources.getLostTurn());
	}

	@Override
    public final boolean detach() {
        boolean prepared = false;
		
		// When the base detach fails, the card sprites stay as they are. Otherwise
		// ShowPromptAction is queued when there is a scene and the hint's P() is true.
		if (!super.detach()) {
            prepared = false;
        } else {
        	if (this.scene != null) {				
                if ((this.hintSprite != null) 
                	&& (this.hintSprite.P())) {
			    	this.scene.a(new ShowPromptAction(this));
                }
        	}
        	
            this.cardList.detachSprites();
            prepared = true;
        }
         
        return prepared;
    }

	@Override
	public final void reset() {
		super.reset();
        this.hideHint();
        
        // Sprites are detached before the entries are removed, taking index 0 until the list is
        // empty.
        if (this.cardList.size() != 0) {
            this.cardList.detachSprites();
            
            while (this.cardList.size() > 0) {
                this.cardList.remove(0);
            }
        }
	}
	
    public final void showResult(boolean win) {
		if (win) {
            this.queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165432));
		} else {
            this.queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165433));
		}
    }

    public final void hideHint() {
        this.ready = false;
        this.hintSprite.a_(-100.0F, -100.0F);
    }

    public final void showHint() {
        this.ready = true;
        // Offsets the seat's x and y by half of the hint's h() and i().
        this.hintSprite.a_(this.x - this.hintSprite.h() / 2.0F,
        		this.y - this.hintSprite.i() / 2.0F);
		this.hintSprite.m(100);
		GameResources.textureManager.a(new WaitPromptAction(this));
    }

	public final boolean isReady() {
		return this.ready;
	}
	
    public final void setCardsLeft(int cardsLeft) {
        this.cardsLeft = cardsLeft;
    }

    public final int getCardsLeft() {
		return this.cardsLeft;
	}

    public final boolean isIdle() {
		return (this.cardsLeft == 0);
	}
    
    public final void showWaitingText() {
        if (this.cardsLeft == 1) {
            this.queueMessage(AppUtils.getStringRes(GameResources.activity, 2131165472));
		}
	}
	
    /**
     * showWin reuses bubble 10, and showLeaderWin and showLeaderLoss reuse 13 and 12, so they
     * match showThirdPrompt, showSecondPrompt and showFirstPrompt.
     */
    public final void showFirstPrompt() {
        this.showBubble(12);
    }
    
    public final void showSecondPrompt() {
        this.showBubble(13);
    }

    public final void showThirdPrompt() {
        this.showBubble(10);
    }
    
    public final void initMessageQueue(TableListener listener) {
		// Makes the card list interactive: touchable, tied to the listener, selectable, refreshed
		// and only then enabled.
		this.cardList.setTouchable(true);
		this.cardList.setListener(listener);
		this.cardList.setSelectable(true);
		this.cardList.refresh();
		this.cardList.setEnabled(true);
	}
	
	@Override
	public final void attachTo(org.anddev.andengine.d.c.b board) {
        super.attachTo(board);
        this.cardList.attachTo(board);
        board.b((c_2) this.hintSprite);
	}
	
	protected final void layoutCenter() {
		// With scaledWidth 800 the row sits at x 450, y 370, 700 wide with spacing 70, and
		// messages go 80 above it at y 290.
		this.cardList.x = (GameResources.scaledWidth + 100) / 2;
		this.cardList.y = 370;
        this.cardList.spacing = (GameResources.scaledWidth - 100) / 10;
 		this.cardList.stepY = 0;
        this.cardList.width = GameResources.scaledWidth - 100;

 		this.messageX = this.cardList.x;
		this.messageY = this.cardList.y - 80;
	}
	
	/**
	 * The top and left-side layouts stack cards downward by 30, with messages 80 to the left or
	 * right; the bottom layout spreads them sideways by 30, with messages 80 below.
	 */
	protected final void layoutTop() {
		this.cardList.x = this.x;
		this.cardList.y = this.y;
		this.cardList.spacing = 0;
  		this.cardList.stepY = 30;

	 	this.messageX = this.cardList.x - 80;
		this.messageY = this.cardList.y;
	}
    
	protected final void layoutBottom() {
        this.cardList.x = this.x;
        this.cardList.y = this.y;
        this.cardList.spacing = 30;
  		this.cardList.stepY = 0;

	 	this.messageX = this.cardList.x;
	    this.messageY = this.cardList.y + 80;
	}
	
	protected final void layoutLeftSide() {
		this.cardList.x = this.x;
		this.cardList.y = this.y;
        this.cardList.spacing = 0;
  		this.cardList.stepY = 30;
	 
  		this.messageX = this.cardList.x + 80;
	    this.messageY = this.cardList.y;
	}

	/** Positions 0 to 3 go round from the bottom to the right, top and left. */
	@Override
	public final void placeAt(int position) {
		slot = position;
		// Bubble coordinates are copied from x and y after layoutFor(position, 4) has run; any
		// position above 2 gets the left-side layout.
		layoutFor(position, 4);
		bubbleX = x;
		bubbleY = y;
		switch (position) {
		case 0:
			layoutCenter();
			break;
		case 1:
			layoutTop();
			break;
		case 2:
			layoutBottom();
			break;
		default:
			layoutLeftSide();
			break;
		}
	}

	/** Takes the result badge off the seat. */
	public final void hideBubble() {
		// Removes the bubble only when the scene and the sprite exist and the sprite's P() is
		// true.
		if (scene != null && bubbleSprite != null && bubbleSprite.P()) {
			scene.c((org.anddev.andengine.d.c_2) bubbleSprite);
		}
	}

	public final void setActive(boolean declared) {
		this.declared = declared;
	}

	public final void showWin() {
		showBubble(10);
	}

	public final void showLeaderWin() {
		showBubble(13);
	}

	public final void showLeaderLoss() {
		showBubble(12);
	}

	public final void addChips(int amount) {
		// chipDelta keeps only the latest amount, while addMoney receives each one.
		chipDelta = amount;
		addMoney(amount);
	}
}
