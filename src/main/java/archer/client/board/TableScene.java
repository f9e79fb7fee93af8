/*
 * Abstract table scene whose constructor builds the table, emblem, HUD buttons, money and timer
 * labels, selection buttons, player bar, invite list and chat box, while seat state lives in
 * seatManager. Server events arrive through the on*, handle* and show* methods, which change seats
 * through seatManager and often call view.onReset. Until initPlayers sets loaded, onMessage
 * refuses messages and onSpriteTouched ignores touches. remainingSeconds is shared by the
 * countdown, the timer tap and the gold-box reward, and pot and turnSeat carry the poker-family
 * bets until awardSeats or clearHand.
 */
package archer.client.board;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.DialogType;
import archer.client.dialog.ResultListener;
import archer.client.dialog.ValuePickerDialog;
import archer.client.listeners.ExitListener;
import archer.client.listeners.GameView;
import archer.client.listeners.LifecycleListener;
import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;
import archer.client.utils.HudButtons;
import archer.client.utils.MessageUtils;
import archer.common.CardList2;
import archer.common.SeatClass;
import talmelin.gamehd.GameTableActivity;
import talmelin.gamehd.R;
import org.anddev.andengine.d.c_2;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

import java.util.List;

public abstract class TableScene extends org.anddev.andengine.d.c.b implements LifecycleListener
{
  protected ExitListener exitListener;
  public SeatManager seatManager;
  
  public TableScene(GameTableActivity gameTableActivity)
  {
    // These statics are reassigned from GameResources.scaledWidth by each new scene, so the last
    // scene built sets them for all; timerX lands 70 and bubbleX 73 left of that width.
    timerX = GameResources.scaledWidth - 70;
    timerY = 92;
    bubbleX = GameResources.scaledWidth - 73;
    bubbleY = 55;
    this.view = gameTableActivity;
    this.exitListener = gameTableActivity;
    this.seatClass = gameTableActivity.gameMode;
    
    // createTableSprite, initSeatLayout, initBackground and initWidgets are overridable and run
    // here, before a subclass's own field initialisers, so overrides must not rely on those
    // fields.
    b((c_2) createTableSprite());
    initSeatLayout();
    this.highlightSprite = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getActiveIcon());
    this.highlightSprite.f(170.0F, 170.0F);
    b((c_2) this.highlightSprite);
    this.highlightSprite.c(false);
    
    initBackground();
    
    initWidgets();
    
    this.moneyText = new org.anddev.andengine.d.f.a_2(75.0F, 15.0F, GameResources.boldFont26, "0$", 50);
    this.moneyText.a(0.9843137F, 0.84313726F, 0.5176471F);
    b((c_2) this.moneyText);
    
    this.selectionListener = new SelectionListener(this);
    SelectionListener listener = this.selectionListener;
    // Only buttons 0 to 3 and the primary button of the selection listener are attached.
    for (int i = 0; i < 4; i++) {
      listener.buttons[i].attachTo(this);
    }
    listener.primaryButton.attachTo(this);
    this.playerBar = new PlayerBar();
    this.playerBar.attachTo(this);
    
    this.inviteItems = new InviteItemClickListener();
    this.inviteItems.attachTo(this);
    this.chatBox = new ChatBox(this);
    this.bubbleSprite = new SeatTouchSprite(this, GameResources.getGoldbox());
    this.bubbleSprite.f(55.0F, 43.0F);
    this.bubbleSprite.a_(bubbleX, bubbleY);
    a((org.anddev.andengine.d.c.e) this.bubbleSprite);
    b((c_2) this.bubbleSprite);
    this.timerSprite = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18, "", 10);
    this.timerSprite.a_(timerX, timerY);
    b((c_2) this.timerSprite);
    
    // This is a static flag on CardSprite, so it stays set for every card once any table scene
    // exists.
    CardSprite.tableMode = true;
    
    ac();
    
    ab();
  }
  
  protected org.anddev.andengine.d.e.b createTableSprite()
  {
    org.anddev.andengine.d.e.b table = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getTable());
    
    table.f(GameResources.scaledWidth, 480.0F);
    return table;
  }
  
  protected void initSeatLayout()
  {
    org.anddev.andengine.d.e.b emblem = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getGameTitle(getLayoutType()));
    // Placed at 63% of the scaled width less emblem.h(), at a fixed 240.
    emblem.a_(GameResources.scaledWidth * 0.63F - emblem.h(), 240.0F);
    
    b((c_2) emblem);
  }
  
  protected void initBackground()
  {
    this.backButton = HudButtons.createBackButton(this.view);
    b((c_2) this.backButton);
    a((org.anddev.andengine.d.c.e) this.backButton);
    
    this.menuButton = HudButtons.createMenuButton(this.view);
    b((c_2) this.menuButton);
    a((org.anddev.andengine.d.c.e) this.menuButton);
    
    this.optionsButton = HudButtons.createOptionsButton(this.view);
    b((c_2) this.optionsButton);
    a((org.anddev.andengine.d.c.e) this.optionsButton);
    
    this.exitButton = HudButtons.createExitButton(this.view);
    b((c_2) this.exitButton);
    a((org.anddev.andengine.d.c.e) this.exitButton);
  }
  
  protected abstract int getLayoutType();
  
  public final void showCount(String s, int i)
  {
    // A name that matches no seat, compared without regard to case, is ignored.
    TableSeat tableSeat = findSeatByName(s);
    if (tableSeat != null)
      tableSeat.addMoney(i);
  }
  
  public final void updateLevel(int seat, int newLevel)
  {
    // The text is built from the old level, so it must be queued before setLevel: going from level
    // 3 to 5 shows Level +2.
    getSeat(seat).queueMessage(new StringBuilder("Level +").append(newLevel - getSeat(seat).level).toString());
    getSeat(seat).setLevel(newLevel);
  }
  
  public final void pauseTurns() {
    this.turnsRunning = false;
    this.playerBar.disable();
  }
  
  public final void resumeTurns() {
    this.turnsRunning = true;
    this.playerBar.hide();
  }
  
  /**
   * Set by the first loaded onMessage so that onTableReady runs once. resetTable does not clear
   * it, so a reset table never calls onTableReady again.
   */
  boolean initialized = false;
  
  public void clearHighlights() {
    this.highlightSprite.c(false);
    for (int i = 0; i < seatManager.getMaxSeats(); i++) {
      // Only seats that are occupied and playing get stopTimer.
      if ((!seatManager.isSeatEmpty(i)) && (getSeat(i).isPlaying())) {
        getSeat(i).stopTimer();
      }
    }
  }
  
  public void highlightActiveSeat() {
    // Uses the seat at seatManager.turnState, which must be occupied. It calls startTimer(30) on
    // that seat, then moves highlightSprite by half of its h() and i().
    TableSeat playerObj = seatManager.getLastSeat();
    playerObj.startTimer(30.0F);
    
    this.highlightSprite.c(true);
    this.highlightSprite.a_(playerObj.x - this.highlightSprite.h() / 2.0F, playerObj.y - this.highlightSprite.i() / 2.0F);
  }
  
  public boolean onMessage(MessageBody msg)
  {
    boolean returnValue = true;
    
    if (loaded)
    {
      // The first byte of every accepted message is read as the turn count.
      setTurnState(msg.readByte());
      
      // The resource message shows only when the turn count is neither 1 nor 100 and the local
      // seat is not playing.
      if ((!seatManager.isTurnActive()) && (!getActivePlayer().isPlaying()))
      {
        MessageUtils.showResourceMessage(GameResources.activity, 2131165557);
      }
      
      if (!initialized) {
        onTableReady();
        initialized = true;
      }
    }
    else
    {
      // Before initPlayers sets loaded, nothing is read from msg and false is returned.
      MessageUtils.showMessage(GameResources.activity, "load table incomplete");
      returnValue = false;
    }
    return returnValue;
  }
  
  public void onRoundEnd()
  {
    // The order is: bar hidden, subclass reset, each seat's bubble hidden through updateSeats,
    // then the turn count set back to 1 before the view resets.
    playerBar.hide();
    onResetTable();
    seatManager.updateSeats();
    seatManager.resetSeatManager();
    
    view.onReset();
  }
  
  protected GameView view;
  protected SeatClass seatClass;
  protected boolean loaded = false;
  
  public boolean turnsRunning = true;
  
  public void onSpriteTouched(org.anddev.andengine.d.e.b touchedSprite)
  {
    int targetIndex = 0;
    
    if (loaded)
    {
      if (seatManager.getActiveSeat() != null)
      {
        // an untouched slot falls back to index 0, the local player's own slot
        for (int i = 0; i < seatSlots.length; i++) {
          if (seatSlots[i] == touchedSprite) {
            targetIndex = i;
            break;
          }
        }
        
        // Index 0, whether touched or reached as the fallback, shows the local player's name
        // instead of options.
        if (targetIndex == 0) {
          view.showLabel(seatManager.getActiveSeat().getName());
        }
        else
        {
          // The slot sprite's array index is matched against TableSeat.slot, so touching
          // seatSlots[2] opens options for the seat whose slot is 2.
          targetIndex = seatManager.findSeatIndexById(targetIndex);
          
          if (targetIndex != -1)
          {
            // Options are enabled only when the local player is owner or the isPrivileged() check passes, and
            // the turn is active.
            boolean canAccessOptions = (seatManager.getActiveSeat().isOwner()) || (GameClient.getInstance().isPrivileged());
            boolean activePlayerTurn = seatManager.isTurnActive();
            boolean shouldActivateOptions = (canAccessOptions) && (activePlayerTurn);
            
            view.setOptions(targetIndex, shouldActivateOptions, getSeat(targetIndex).friend);
          } else {
            // No seat holds that slot, so the view's options are cleared.
            this.view.clearAll();
          }
        }
      }
    }
  }
  
  public final void resetTable()
  {
    // Cleared first so that messages and touches are ignored while seats are taken down;
    // initPlayers sets it again.
    loaded = false;
    
    clearHighlights();
    onResetTable();
    seatManager.resetSeatManager();
    
    for (int i = 0; i < seatManager.maxSeats; i++) {
      if (getSeat(i) != null) {
        // Each removal calls c(true) on that seat's slot sprite before the seat is dropped.
        removeSeat(i);
      }
    }
  }
  
  public final void stopTurn()
  {
    cancelTimer();
    this.playerBar.hide();
  }
  
  protected void onResetTable() {}
  
  /** Takes the cards shown at every seat off the table. */
  protected final void clearSeatCards()
  {
    for (int i = 0; i < seatManager.getMaxSeats(); i++)
    {
      if (getSeat(i) != null)
      {
        getSeat(i).cardList.detachSprites();
      }
    }
  }
  
  /** Redraws what the table shows after the screen's reset; the tables that lay out more than the seats override it. */
  public void refreshTable() {}
  
  public SelectionListener selectionListener;
  public final TurnTimer turnTimer = new TurnTimer(this);
  public boolean inputEnabled = true;
  org.anddev.andengine.d.e.b backButton;
  org.anddev.andengine.d.e.b menuButton;
  org.anddev.andengine.d.e.b optionsButton;
  org.anddev.andengine.d.e.b exitButton;
  protected org.anddev.andengine.d.e.b[] seatSlots;
  protected org.anddev.andengine.d.e.b highlightSprite;
  public static int bubbleX;
  public static int bubbleY;
  public static int timerX;
  public static int timerY;
  
  protected abstract void initWidgets();
  
  protected abstract void onTableReady();
  
  public PlayerBar playerBar;
  public InviteItemClickListener inviteItems;
  public ChatBox chatBox;
  public org.anddev.andengine.d.e.b bubbleSprite;
  public org.anddev.andengine.d.f.a_2 timerSprite;
  /**
   * Starts at 1 so that a tap before any showTimer shows the wait message instead of sending -101.
   * CountdownTask, showTimer and showReward all write it.
   */
  public int remainingSeconds = 1;
  public CountdownTask countdownTask;
  
  public final void onTimerTap() {
    // Shows the wait message while seconds remain; at zero, command -101 is sent with an empty
    // body.
    if (this.remainingSeconds > 0) {
      showWaitMessage();
    } else {
      Command requestMessage = CommandFactory.create(new MessageBody(), -101);
      GameClient.getInstance().send(requestMessage);
    }
  }
  
  private void cancelTimer() {
    // Nulling the field makes repeated calls harmless and lets startTimerIfReady cancel before it
    // schedules, so at most one countdown from this scene ticks.
    if (this.countdownTask != null) {
      this.countdownTask.cancel();
      this.countdownTask = null;
    }
  }
  
  public final void showTimer(int pMark) {
    // A negative pMark passes (0, -100) to bubbleSprite.a_ and false to timerSprite.c. Otherwise
    // the colour and seconds are reset, so 125 shows 02:05.
    if (pMark < 0) {
      this.bubbleSprite.a_(0.0F, -100.0F);
      this.timerSprite.c(false);
    } else {
      this.bubbleSprite.a_(bubbleX, bubbleY);
      this.timerSprite.c(true);
      this.timerSprite.a(0.9843137F, 0.84313726F, 0.5176471F);
      this.remainingSeconds = pMark;
      int minutes = this.remainingSeconds / 60;
      int seconds = this.remainingSeconds % 60;
      this.timerSprite.a(String.format("%02d", new Object[] {Integer.valueOf(minutes) }) + ":" + String.format("%02d", new Object[] {Integer.valueOf(seconds) }));
    }
  }
  
  public boolean startTimerIfReady(int seat, CardList2 cards)
  {
    // When canStartTimer holds, the old countdown is cancelled and a new one ticks each second,
    // with its first decrement one second from now; otherwise nothing changes.
    boolean result = canStartTimer();
    if (result) {
      cancelTimer();
      this.countdownTask = new CountdownTask(this);
      GameResources.timer.scheduleAtFixedRate(this.countdownTask, 1000L, 1000L);
    }
    
    return result;
  }
  
  protected boolean canStartTimer()
  {
    // True only at turn count 1 with a playing local seat; getActivePlayer must not be null here.
    return seatManager.getTurnCount() == 1 && getActivePlayer().isPlaying();
  }
  
  public boolean onPlayerRemoved(int seat)
  {
    removeSeat(seat);
    this.view.onReset();
    // With one occupied seat left, the bar goes into its waiting state.
    if (this.seatManager.countOccupiedSeats() == 1) {
      this.playerBar.showWaiting();
    }
    return true;
  }
  
  public void onTimerStop()
  {
    cancelTimer();
  }
  
  protected void showWaitMessage() {
    // Minutes appear only when above zero: 75 seconds gives 1 minute and 15 seconds, while 45
    // gives seconds only.
    int minutes = this.remainingSeconds / 60;
    int seconds = this.remainingSeconds % 60;
    String message = "";
    if (minutes > 0) {
      message = message + "Bạn hãy đợi thêm " + minutes + " phút ";
    }
    else
    {
      message = message + "Bạn hãy đợi thêm ";
    }
    
    message = message + seconds + " giây để nhận thưởng";
    MessageUtils.showMessage(GameResources.activity, message);
  }
  
  public final void showReward(int reward) {
    // A negative reward means seconds still to wait: -90 sets remainingSeconds to 90 and shows the
    // wait message.
    if (reward < 0) {
      this.remainingSeconds = (-reward);
      showWaitMessage();
    } else {
      // The b(1) here is reverted by HideNoticeTask, which calls b(0) three seconds later. The
      // reward is then queued over the local seat and added to its money.
      this.bubbleSprite.b(1);
      GameResources.timer.schedule(new HideNoticeTask(this), 3000L);
      MessageUtils.showMessage(GameResources.activity, "Bạn đã nhận được " + reward + "$ tiền thưởng từ hộp vàng");
      
      getActivePlayer().queueMessage("+" + reward + "$");
      getActivePlayer().addMoney(reward);
    }
  }
  
  public final void showChat(String chat) {
    if ((chat == null) || (chat.equals("")))
      return;
    chatBox.show(chat);
  }
  
  protected org.anddev.andengine.d.f.a_2 moneyText;
  
  protected TableSeat createPlayerSlot(SeatPlayer playerInfo) {
    // Returns null when addSeat refuses the seat, for example when the seat number is out of range
    // or already taken.
    TableSeat seatObj = this.seatManager.addSeat(this, playerInfo);
    
    if (seatObj != null) {
      seatObj.attachTo(this);
      seatObj.exitListener = this.exitListener;
      
      // Slots outside seatSlots get no c(false) call.
      if ((seatObj.slot >= 0) && (seatObj.slot < seatSlots.length)) {
        seatSlots[seatObj.slot].c(false);
      }
    }
    return seatObj;
  }
  
  public TableSeat getActivePlayer()
  {
    return seatManager.getActiveSeat();
  }
  
  public TableSeat getSeat(int index) {
    return this.seatManager.getSeat(index);
  }
  
  public boolean onPlayerLeave(SeatPlayer playerInfo)
  {
    // Checked before the joining seat is added, so the count is the one from before the join.
    if ((getActivePlayer().isOwner()) && (this.seatManager.countOccupiedSeats() == 1)) {
      this.playerBar.hide();
    }
    SoundBank.joinSound.f();
    // A seat that is already taken is left as it is.
    if (this.seatManager.isSeatEmpty(playerInfo.getSeat()))
      createPlayerSlot(playerInfo);
    return true;
  }
  
  public boolean onPlayerStateChanged(int seat, int turnScheme)
  {
    // Between hands the state goes through setState; during a hand only the field is written.
    if (seatManager.getTurnCount() == 1) {
      this.seatManager.getSeat(seat).setState(turnScheme);
    } else {
      this.seatManager.getSeat(seat).state = turnScheme;
    }
    
    if (this.seatManager.isActiveIndex(seat)) {
      // For the local seat, state 1 hides the bar, and the view resets at turn count 1 or 100.
      if (getActivePlayer().state == 1) {
        this.playerBar.hide();
      }
      if (this.seatManager.isTurnActive()) {
        this.view.onReset();
      }
    }
    this.seatManager.recountSeated();
    // Start is offered only if the subclass allows it, it is between hands, the local player owns
    // the table and no seat is in state 2.
    if (offersBarStart() && (this.seatManager.getTurnCount() == 1) && 
      (getActivePlayer().isOwner()) && (this.seatManager.allSeatsReady())) {
      this.playerBar.showStart();
    }
    return true;
  }
  
  public final void onSitDown() {
    // Any seat in state 2 blocks sending. With two or more occupied seats, command 25 goes out; a
    // lone player gets the one-player message instead.
    if (!this.seatManager.allSeatsReady()) {
      String cmdError = AppUtils.getStringRes(GameResources.activity, R.string.all_player_ready);
      MessageUtils.showMessage(GameResources.activity, cmdError);
    } else if (this.seatManager.hasMultipleSeats()) {
      Command requestMessage = CommandFactory.create(new MessageBody(), 25);
      GameClient.getInstance().send(requestMessage);
    } else {
      this.view.clearAll();
      String cmdError = AppUtils.getStringRes(GameResources.activity, R.string.players_state_one);
      MessageUtils.showMessage(GameResources.activity, cmdError);
    }
  }
  
  public final int getTurnState() {
    // Returns 2 when there is no local seat, which hasSeatedPlayers reads as not seated.
    return this.seatManager.getActiveSeat() == null ? 2 : this.seatManager.getActiveSeat().state;
  }
  
  public final int getPlayerCount() {
    return this.seatManager.getTurnCount();
  }
  
  /**
   * Between hands the table's start and the bar's primary button are on view: at turn count 1.
   * At 100 a hand's results show until the round's end (-66).
   */
  protected boolean isBetweenHands() {
    return this.seatManager.getTurnCount() == 1;
  }

  /** The card tables offer the bar's start once every seat is ready; a board starts from its own timer button. */
  protected boolean offersBarStart() {
    return true;
  }
  
  public final void setTurnState(int turnCount) {
    this.seatManager.setTurnState(turnCount);
  }
  
  public void updateMoney(int money) {
    // An amount equal to the stored one does nothing. Once loaded, a local player who is not the
    // owner is told of the change; the label and the amount that getMaxRaise returns are then
    // updated.
    if (money != this.seatManager.getTotalTime()) {
      if (loaded) {
        if ((getActivePlayer() != null) && (!getActivePlayer().isOwner())) {
          String message = String.format(GameResources.activity.getResources().getString(R.string.adjustement), new Object[] { Integer.valueOf(money) });
          MessageUtils.showMessage(GameResources.activity, message);
        }
      }
      this.moneyText.a(AppUtils.formatWithCommas(money) + "$");
      this.seatManager.setTotalTime(money);
    }
  }
  
  public boolean initPlayers(List<SeatPlayer> players) {
    // assignSeats must come first, because addSeat places each seat relative to the local seat
    // index it sets.
    this.seatManager.assignSeats(players);
    
    for (SeatPlayer playerRecvData : players) {
      createPlayerSlot(playerRecvData);
    }
    this.seatManager.recountSeated();
    // Set only after every seat exists, so onMessage and touches wait for the whole table.
    loaded = true;
    if (this.seatManager.countOccupiedSeats() == 1) {
      this.playerBar.showWaiting();
    }
    
    W();
    return true;
  }
  
  public final boolean hasSeatedPlayers() {
    return getTurnState() != 2;
  }
  
  public final boolean isReady() {
    return this.seatManager.isActiveSeat();
  }
  
  public final TableSeat findSeatByName(String name) {
    return this.seatManager.findSeatByName(name);
  }
  
  public final void setState(byte state) {
    // Writes seatManager.turnState, the seat in turn, not turnCount.
    this.seatManager.turnState = state;
  }
  
  public final int getMaxRaise() {
    return this.seatManager.getTotalTime();
  }
  
  /**
   * Lets the player pick the bet, from least to most, in the value picker (nine steps from least to
   * most, least checked); the amount confirmed is sent, kept within the range.
   */
  protected final void placeBet(final int least, final int most) {
    GameResources.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The dialog is built inside runOnUiThread because Android views must be created on the UI
        // thread.
        final ValuePickerDialog picker = new ValuePickerDialog(GameResources.activity, DialogType.Confirm,
            AppUtils.getStringRes(GameResources.activity, R.string.button_thongbao), least);
        picker.show();
        int[][] steps = new int[3][3];
        for (int i = 0; i < 9; i++) {
          // Nine steps over three rows: least 100 and most 900 give 100, 200, ..., 900. Integer
          // division rounds each step down, and (most - least) * 8 must fit in an int.
          steps[i / 3][i % 3] = least + (most - least) * i / 8;
        }
        picker.setValues(steps);
        picker.setResultListener(new ResultListener() {
          @Override
          public void onResult(int result) {
            if (result == ButtonDialog.confirmResult) {
              try {
                // Entries are clamped into the range, so 50 with least 100 sends 100. Text that is
                // not a number shows an invalid-input message and sends nothing.
                sendBet(Math.min(most, Math.max(least, Integer.parseInt(picker.getValue()))));
              } catch (NumberFormatException e) {
                MessageUtils.showResourceMessage(GameResources.activity, R.string.confirm_buy_gold_invalid);
              }
            }
          }
        });
      }
    });
  }
  
  /** Sends a bet to the server; each table that takes bets says how. */
  public void sendBet(int bet) {}
  
  public int getIndex() {
    return 0;
  }
  
  private void removeSeat(int seat)
  {
    // The slot sprite gets c(true) before the seat goes; the seat at this index must exist.
    if ((getSeat(seat).slot >= 0) && (getSeat(seat).slot < seatSlots.length)) {
      seatSlots[getSeat(seat).slot].c(true);
    }
    this.seatManager.removeSeat(seat);
  }
  
  @Override
  public final void onShow() {
    this.selectionListener.setActive(true);
  }
  
  @Override
  public final void onHide() {
    this.selectionListener.setActive(false);
  }

  // ---- the bets of the poker-family tables (Xito, Lieng, Poker) ----
  
  /** Follows the bet on the table: command 117, no body. */
  public static void play() {
    GameClient.getInstance().send(CommandFactory.create(new MessageBody(), 117));
  }
  
  /** Folds the hand: command 113, no body. */
  public static void standUp() {
    GameClient.getInstance().send(CommandFactory.create(new MessageBody(), 113));
  }
  
  /** Raises by the amount, -1 for all the player's money: command 118, I amount. */
  public final void requestLeave(int amount) {
    MessageBody body = new MessageBody();
    body.writeInt(amount);
    GameClient.getInstance().send(CommandFactory.create(body, 118));
  }
  
  /** Raises by one bet of the table. */
  public final void draw() {
    // The amount is getMaxRaise, the value last stored by updateMoney.
    requestLeave(getMaxRaise());
  }
  
  /** A raise is offered while the player has more than one bet of the table. */
  public final boolean hasDrawOption() {
    return getActivePlayer() != null && getActivePlayer().getMoney() > getMaxRaise();
  }
  
  /** The seat whose turn it is (122), -1 before the first. */
  public int turnSeat = -1;
  /** What the hand's seats put in, the pot: what is taken at the deal, then each bet (120). */
  public int pot;
  
  /** 122: the turn passes to the seat; its clock starts and the buttons follow. */
  public void handleTimeout(int seat) {
    this.turnSeat = seat;
    // turnSeat is recorded even for an empty seat, but only an occupied one gets the highlight and
    // timer; the view resets either way.
    if (!this.seatManager.isSeatEmpty(seat)) {
      this.seatManager.turnState = seat;
      clearHighlights();
      highlightActiveSeat();
    }
    this.view.onReset();
  }
  
  /** 120: the seat in turn put the amount in. */
  public void handlePush(int amount) {
    this.pot += amount;
    // The pot grows even when no seat is in turn; only an occupied turn seat loses the amount and
    // shows it.
    if (this.turnSeat >= 0 && !this.seatManager.isSeatEmpty(this.turnSeat)) {
      TableSeat seat = getSeat(this.turnSeat);
      seat.addMoney(-amount);
      seat.queueMessage("-" + AppUtils.formatWithCommas(amount) + "$");
    }
  }
  
  /** -2: the seat folded. */
  public void handleLose(int seat) {
    if (!this.seatManager.isSeatEmpty(seat)) {
      getSeat(seat).queueMessage(AppUtils.getStringRes(GameResources.activity, R.string.fold_label));
    }
  }
  
  /** The winners of the round (36): the pot is shared out between them. */
  public final void awardSeats(int[] seats) {
    for (int seat : seats) {
      // Every entry counts in the divisor even when it is skipped. A pot of 1000 with three
      // winners gives 333 each, and the remaining 1 goes when pot resets to 0; an empty array only
      // resets pot.
      if (seat >= 0 && seat < this.seatManager.getMaxSeats() && !this.seatManager.isSeatEmpty(seat)) {
        getSeat(seat).queueMessage("+" + AppUtils.formatWithCommas(this.pot / seats.length) + "$");
        getSeat(seat).addMoney(this.pot / seats.length);
      }
    }
    this.pot = 0;
  }
  
  /** 119: the betting round is over; no seat's clock runs until the next turn. */
  public void clearHand() {
    this.turnSeat = -1;
    clearHighlights();
  }

}
