package archer.client.prompt;

import archer.client.board.BaseScene;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.match.PlayerData;
import archer.client.utils.AppUtils;

import org.anddev.andengine.d.c_2;

/**
 * Prompt area holding a hint sprite and a message queue laid out per screen side.
 */
public final class PromptLayer extends BaseScene {
	protected boolean ready;
	protected int state;
	
    org.anddev.andengine.d.e.b hintSprite;

	public PromptLayer(PlayerData stream) {
		super(stream);
        // Starts at -100, -100, outside the visible area, which is also where hideHint puts it.
        this.hintSprite = new org.anddev.andengine.d.e.b(-100.0F, -100.0F, GameResources.getHintTexture());
	}

	@Override
    public final boolean prepare() {
        boolean prepared = false;
		
		if (!super.prepare()) {
            prepared = false;
        } else {
        	if (this.listener != null) {				
                if ((this.hintSprite != null) 
                	&& (this.hintSprite.P())) {
			    	// Posted rather than run here, and only when a listener is present.
			    	this.listener.post(new ShowPromptAction(this));
                }
        	}
        	
            this.messageQueue.detachAll();
            prepared = true;
        }
         
        return prepared;
    }

	@Override
	public final void reset() {
		super.reset();
        // Hides the hint first, then detaches and removes every queued message.
        this.hideHint();
        
        if (this.messageQueue.size() != 0) {
            this.messageQueue.detachAll();
            
            while (this.messageQueue.size() > 0) {
                this.messageQueue.remove(0);
            }
        }
	}
	
    public final void showResult(boolean win) {
		if (win) {
            this.showText(AppUtils.getString(GameResources.activity, 2131165432));
		} else {
            this.showText(AppUtils.getString(GameResources.activity, 2131165433));
		}
    }

    public final void hideHint() {
        this.ready = false;
        this.hintSprite.a_(-100.0F, -100.0F);
    }

    public final void showHint() {
        this.ready = true;
        // Places the hint relative to the layer's own x and y.
        this.hintSprite.a_(this.x - this.hintSprite.h() / 2.0F,
        		this.y - this.hintSprite.i() / 2.0F);
		this.hintSprite.m(100);
		// Posted to the update queue, so the listener hears of the hint later, not during this
		// call.
		GameResources.updateQueue.post(new WaitPromptAction(this));
    }

	public final boolean isReady() {
		return this.ready;
	}
	
    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
		return this.state;
	}

    public final boolean isIdle() {
		return (this.state == 0);
	}
    
    public final void showWaitingText() {
        // Text is shown only in state 1; isIdle means state 0.
        if (this.state == 1) {
            this.showText(AppUtils.getString(GameResources.activity, 2131165472));
		}
	}
	
    public final void showFirstPrompt() {
        this.showPrompt(12);
    }
    
    public final void showSecondPrompt() {
        this.showPrompt(13);
    }

    public final void showThirdPrompt() {
        this.showPrompt(10);
    }
    
    public final void initMessageQueue(TableListener listener) {
		this.messageQueue.setWrapping(true);
		this.messageQueue.setListener(listener);
		this.messageQueue.setFading(true);
		this.messageQueue.build();
		this.messageQueue.setVisible(true);
		this.messageQueue.centered = true;
	}
	
	@Override
	public final void bindView(org.anddev.andengine.d.c.b board) {
        super.bindView(board);
        this.messageQueue.attachTo(board);
        board.b((c_2) this.hintSprite);
	}
	
	@Override
	protected final void layoutCenter() {
        super.layoutCenter();
		// With a scaled width of 800, this gives startX 450 and stepX 70.
		this.messageQueue.startX = (GameResources.scaledWidth + 100) / 2;
		this.messageQueue.startY = 370;
        this.messageQueue.stepX = (GameResources.scaledWidth - 100) / 10;
 		this.messageQueue.stepY = 0;
        this.messageQueue.padding = 10;

 		this.anchorX = this.messageQueue.startX;
		// Anchor sits 80 above the queue; the side layouts put it 80 to the left, below, or to the
		// right.
		this.anchorY = this.messageQueue.startY - 80;
	}
	
	@Override
	protected final void layoutTop() {
		super.layoutTop();
		this.messageQueue.startX = this.x;
		this.messageQueue.startY = this.y;
		this.messageQueue.stepX = 0;
  		this.messageQueue.stepY = 30;

	 	this.anchorX = this.messageQueue.startX - 80;
		this.anchorY = this.messageQueue.startY;
	}
    
	@Override
	protected final void layoutBottom() {
        super.layoutBottom();
        this.messageQueue.startX = this.x;
        this.messageQueue.startY = this.y;
        this.messageQueue.stepX = 30;
  		this.messageQueue.stepY = 0;

	 	this.anchorX = this.messageQueue.startX;
	    this.anchorY = this.messageQueue.startY + 80;
	}
	
	@Override
	protected final void layoutLeftSide() {
        super.layoutLeftSide();
		this.messageQueue.startX = this.x;
		this.messageQueue.startY = this.y;
        this.messageQueue.stepX = 0;
  		this.messageQueue.stepY = 30;
	 
  		this.anchorX = this.messageQueue.startX + 80;
	    this.anchorY = this.messageQueue.startY;
	}
}
