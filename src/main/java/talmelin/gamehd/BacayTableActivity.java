/*
 * Runs the table screen for this game. Before play it loads screen 0 and sounds; when loading
 * completes it installs a BacayHandler and builds a GameTable as the scene. onReset sets the
 * action buttons from the table's player count and turn state. The buddy callbacks forward hands
 * and seat values to that GameTable.
 */
package talmelin.gamehd;

import archer.client.handler.BacayHandler;
import archer.client.battle.GameTable;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.listeners.BuddyListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableType;
import archer.common.SeatClass;
import archer.common.SumHand;
import org.game.net.client.GameClient;

public class BacayTableActivity extends GameTableActivity implements
 BuddyListener {

    @Override
    public final void onBeforeGame() {
        GameResources.loadScreen(this, 0, true);
        this.loadSounds();
    }

    /**
     * The BacayHandler is installed before the parent's completion step runs.
     */
    @Override
    public final void onLoadComplete() {
        GameClient.getInstance().setHandler(new BacayHandler(this));
        super.onLoadComplete();
    }

    /**
     * The GameTable is kept in gameSession as well as returned; the later casts to GameTable rely
     * on that.
     */
    @Override
    public final org.anddev.andengine.d.c.b createBackgroundScene() {
        this.engine.a(new org.anddev.andengine.d.g.c());
        this.gameSession = new GameTable(this);
        return this.gameSession;
    }
    
    /**
     * Labels the given button with button_thongbao and attaches a BacayActionListener.
     */
    private void showDialog(ActionButton dialogButton) {
        String labelText = AppUtils.getStringRes(this,
                R.string.button_thongbao);
        dialogButton.setLabel(labelText);
        dialogButton.setListener(new BacayActionListener(this));
    }
    
    /**
     * While a hand is being played and the selection buttons are locked, back shows
     * msg_action_locked and the screen stays.
     */
    @Override
    public void onBackPressed() {
        if(this.gameSession != null) {
            GameTable table = (GameTable)this.gameSession;
            if(table.isPlaying() && this.gameSession.selectionListener.isLocked()) {
                MessageUtils.showResourceMessage(this, R.string.msg_action_locked);                
                return;
            }
        }
        super.onBackPressed();
    }
    
    /**
     * With count 1 and state 0, setup depends on gameMode; state 1 hides the buttons; any other
     * state adds pause and button 3, then selects (0, 1). Count 2 hides on state 2, otherwise
     * relabels button 0 as a close action and selects (1, 0). Count 3 hides. Count 100 adds resume
     * on button 0 and selects (1, 0), or with a nonzero state also sets button 3 and selects (1,
     * 1). Other counts leave the buttons as they are.
     */
    @Override
    public final void onReset() {
        int phase = this.gameSession.getPlayerCount();
        int action = this.gameSession.getTurnState();
        switch(phase) {
            case 1:
                if(action == 0) {
                    if(this.gameMode == SeatClass.SOLO) {
                        this.setupSoloActions();
                    } else if(this.gameMode == SeatClass.RANDOM) {
                        this.setupRandomActions();
                    } else {
                        this.setupSeatActions();
                    }
                } else if(action == 1) {
                    this.gameSession.selectionListener.hide();
                } else {                
                    this.addPauseOption(this.gameSession.selectionListener.primaryButton);
                    this.showDialog(this.gameSession.selectionListener.buttons[3]);
                    this.gameSession.selectionListener.setSelection(0, 1);
                    this.gameSession.selectionListener.refresh();
                }
                break;            
            case 2:
                if(action == 2) {
                    this.gameSession.selectionListener.hide(); 
                } else {
                    ActionButton closeButton = this.gameSession.selectionListener.buttons[0];
                    String labelText = AppUtils.getStringRes(this, R.string.button_thacbai);
                    closeButton.setLabel(labelText);
                    closeButton.setListener(new BacayCloseListener(this));
                    this.gameSession.selectionListener.setSelection(1, 0);
                    this.gameSession.selectionListener.refresh();
                }
                break;            
            case 3:
                this.gameSession.selectionListener.hide();
                break;
            case 100:
                if(action == 0) {
                    this.addResumeOption(this.gameSession.selectionListener.buttons[0]);
                    this.gameSession.selectionListener.setSelection(1, 0);
                } else {
                    this.showDialog(this.gameSession.selectionListener.buttons[3]);
                    this.addResumeOption(this.gameSession.selectionListener.buttons[0]);
                    this.gameSession.selectionListener.setSelection(1, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the hand to the table to start the game.
     */
    @Override
    public final void addBuddy(SumHand hand) {
        ((GameTable)this.gameSession).startGame(hand);
    }

    /**
     * Passes both values on to the table's setSeatEnergy.
     */
    @Override
    public final void setBuddyStatus(int phase, int status) {
        ((GameTable)this.gameSession).setSeatEnergy(phase, status);
    }

    /**
     * Has the table place tiles for the hand at the given position.
     */
    @Override
    public final void showBuddy(int phase, SumHand hand) {
        ((GameTable)this.gameSession).placeTiles(phase, hand);
    }

    /**
     * Always selects TABLE6 for this screen.
     */
    @Override
    protected final TableType createGameListener() {
        return TableType.TABLE6;
    }

    /**
     * True when the player's money is at least five times the table's maximum raise; a maximum
     * raise of 1000 needs 5000.
     */
    @Override
    protected final boolean isLandscapeLayout() {
        return GameClient.getInstance().getPlayer().getMoney()
                >= this.gameSession.getMaxRaise() * 5;
    }
}
