/*
 * Base view for one seat, built from a SeatPlayer, holding its cards, an optional bubble sprite
 * and a queue of floating messages. queueMessage adds a message and tries to show it, and
 * showNextMessage puts up one text at a time and hands it to a BubbleFadeTask. That task clears
 * busy at half life and calls showNextMessage again, so the queue drains one message at a time.
 */
package archer.client.board;

import archer.client.match.SeatPlayer;
import archer.common.Card;
import archer.common.CardList2;
import archer.client.utils.HudButtons;

import java.util.ArrayList;
import java.util.List;

public abstract class TableSeat extends SeatView
{
  public float bubbleX;
  public float bubbleY;
  public float messageX;
  public float messageY;
  public int slot;
  
  protected org.anddev.andengine.d.e.b bubbleSprite;
  private org.anddev.andengine.d.f.b textSprite;
  public CardList2 cards = new CardList2();
  public CardList cardList = new CardList();
  
  public boolean friend;
  
  public int bubbleId = -1;
  /**
   * BubbleFadeTask starts each message's life at this value and spends 0.02 per 20 ms tick, so 2.4
   * lasts about 2.4 seconds, half drifting and half fading.
   */
  public float speed = 2.4F;
  
  boolean busy = false;
  
  private List<String> messageQueue = new ArrayList();
  protected int seatIndex;
  
  public TableSeat(SeatPlayer player)
  {
    super(player.getName(), player.getMoney());
    
    initFrame();
    
    initLabels();
    
    org.anddev.andengine.opengl.c.d.c avatarImg = GameResources.getAvatar(player.getAvatar(), player.getSeat());
    
    this.avatar = new org.anddev.andengine.d.e.b(0.0F, 0.0F, avatarImg);
    this.avatar.d(55.0F);
    this.avatar.e(48.0F);
    
    attachAvatar();
    
    setState(player.getState());
    
    setLevel(player.getLevel());
    
    this.friend = player.isFriend();
  }
  
  public void reset()
  {
    hideBubble();
  }
  
  public final void setSeatIndex(int index)
  {
    this.seatIndex = index;
  }
  
  public final int getSeatIndex()
  {
    return this.seatIndex;
  }
  
  protected final void showBubble(int bubbleId)
  {
    this.bubbleSprite = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getCard(bubbleId));
    this.bubbleSprite.m(150);
    this.bubbleSprite.f(180.0F, 180.0F);
    this.scene.b((org.anddev.andengine.d.c_2) this.bubbleSprite);
    GameResources.textureManager.a(new SeatClearRunnable(this));
    // grows the bubble around (bubbleX, bubbleY)
    PulseTask pt = new PulseTask(this, this.bubbleX, this.bubbleY);
    // Scheduled at once and then every 20 ms; PulseTask cancels itself when it is done.
    GameResources.timer.scheduleAtFixedRate(pt, 0L, 20L);
  }
  
  private void hideBubble()
  {
    // Removal is posted only when a scene is set, a bubble exists and its P() is true.
    if ((this.scene != null) && (this.bubbleSprite != null) && (this.bubbleSprite.P())) {
      this.scene.a(new SeatHideRunnable(this));
    }
  }
  
  @Override
  public boolean detach()
  {
    // If the base detach reports false, the bubble is left alone and false is returned.
    if (!super.detach()) {
      return false;
    }
    hideBubble();
    return true;
  }
  
  /**
   * Synchronized together with showNextMessage because BubbleFadeTask calls showNextMessage on the
   * Timer's thread.
   */
  private synchronized void enqueueMessage(String message) {
    this.messageQueue.add(message);
  }
  
  // Shows the next queued message unless one is still on screen.
  synchronized void showNextMessage() {
    // busy stays true from here until this text's BubbleFadeTask reaches half life, so later
    // messages wait in order.
    if ((this.busy) || (this.messageQueue.size() == 0)) { return;
    }
    this.busy = true;
    String message = (String)this.messageQueue.remove(0);
    SoundBank.messageSound.f();
    this.textSprite = new org.anddev.andengine.d.f.b(this.messageX, this.messageY, GameResources.alertFont, message, org.anddev.andengine.f.c_2.CENTER);
    this.textSprite.m(200);
    this.scene.b((org.anddev.andengine.d.c_2) this.textSprite);
    GameResources.textureManager.a(new MessageClearRunnable(this));
    BubbleFadeTask bft = new BubbleFadeTask(this, this.textSprite);
    GameResources.timer.scheduleAtFixedRate(bft, 0L, 20L);
  }
  
  public final int queueMessage(String message)
  {
    enqueueMessage(message);
    showNextMessage();
    // Always returns 0.
    return 0;
  }
  
  public abstract void placeAt(int position);
  
  /** The hint shown on the local player's turn; no hint is drawn yet. */
  public static void clearTurnHint() {}
  
  /** The alert played on the local player's turn; none is played yet. */
  public static void stopTurnAlert() {}
  
  public void setCards(CardList2 cards)
  {
    this.cards = cards;
    // Appends to cardList without clearing it; every sprite gets its x from
    // HudButtons.centerOffset and a y of 187.
    float basex = HudButtons.centerOffset;
    for (int ii = 0; ii < this.cards.size(); ii++) {
      Card c = this.cards.get(ii);
      CardSprite sprite = new CardSprite(c.rank, c.suit, basex, 187.0F);
      
      sprite.setup();
      this.cardList.addCard(sprite);
    }
  }
}
