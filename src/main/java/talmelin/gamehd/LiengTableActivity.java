/*
 * Runs the game table for a three-card game, backed by a MeldGame session. createBackgroundScene
 * creates the session and stores it in gameSession. Each TableViewListener callback casts
 * gameSession to MeldGame and forwards to it, so these callbacks depend on that scene having been
 * created first. onReset sets up the owner's action buttons between rounds.
 */
package talmelin.gamehd;

import archer.client.listeners.TableViewListener;
import archer.client.d.melds.MeldGame;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.handler.GameStateHandler;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardList2;
import archer.common.ThreeCardHand;
import org.game.net.client.GameClient;

public class LiengTableActivity extends GameTableActivity implements TableViewListener {

    @Override
    protected final TableType createGameListener() {
        return TableType.TABLE6;
    }

    @Override
    protected final boolean isLandscapeLayout() {
        // This is true when the player's money is at least the session's maximum raise; the
        // multiplication by 1 leaves the value unchanged. For example, money 500 against a max
        // raise of 200 gives true.
        return GameClient.getInstance().getPlayer().getMoney() >= gameSession.getMaxRaise() * 1;
    }

    @Override
    public final void onBeforeGame() {
        GameResources.loadScreen(this, 0, true);
        loadSounds();
    }

    @Override
    public final void onLoadComplete() {
        // GameStateHandler is installed before the base class's completion steps run.
        GameClient.getInstance().setHandler(new GameStateHandler(this));
        super.onLoadComplete();
    }

    @Override
    public final org.anddev.andengine.d.c.b createBackgroundScene() {
        n.a(new org.anddev.andengine.d.g.c());
        // Every cast to MeldGame in this class relies on gameSession holding the object created
        // here.
        gameSession = new MeldGame(this);
        return gameSession;
    }

    @Override
    public final void showSeatCard(final ThreeCardHand cardInput, final int cardSeat) {
        ((MeldGame) gameSession).applyHand(cardInput, cardSeat);
    }

    @Override
    public final void clearCards() {
        ((MeldGame) gameSession).clearHand();
    }

    @Override
    public final void onTimeout(final int inputCardLaunched) {
        ((MeldGame) gameSession).handleTimeout(inputCardLaunched);
    }

    @Override
    public final void onCardLose(final int seat) {
        ((MeldGame) gameSession).handleLose(seat);
    }

    @Override
    public final void onCardPush(final int inputCard) {
        ((MeldGame) gameSession).handlePush(inputCard);
    }

    @Override
    protected final boolean shouldConfirmLeave() {
    	// No leave confirmation is asked when there is no active player or the current row is not
    	// playing. Otherwise the base class decides.
    	if (gameSession.getActivePlayer() == null) {
            return false;
        }
        if (!((MeldGame) gameSession).currentRow().isPlaying()) {
            return false;
        }
        return super.shouldConfirmLeave();
    }

    @Override
    public final void onReset() {
        super.onReset();
        // The switch is on getPlayerCount(). Case 3 with isReady() true sets the buttons: slot 3
        // invites, slot 2 starts, and, when a draw option exists, slot 1 acts and slot 0
        // force-starts through the kick listener. Case 3 with isReady() false falls through to
        // hide the buttons, the same as case 4.
        switch (gameSession.getPlayerCount()) {
            case 3:
                if (gameSession.isReady()) {
                    final ActionButton minusButton = gameSession.selectionListener.buttons[3];
                    minusButton.setLabel(AppUtils.getStringRes(this, R.string.inviteHanded));
                    minusButton.setListener(new LiengTableInviteListener(this));

                    final ActionButton actionButton = gameSession.selectionListener.buttons[2];
                    actionButton.setLabel(AppUtils.getStringRes(this, R.string.start));
                    actionButton.setListener(new LiengTableStartListener(this));

                    if (((MeldGame) gameSession).hasDrawOption()) {
                        final ActionButton plusButton = gameSession.selectionListener.buttons[1];
                        plusButton.setLabel(AppUtils.getStringRes(this, R.string.action));
                        plusButton.setListener(new LiengTableActionListener(this));

                        final ActionButton equalsButton = gameSession.selectionListener.buttons[0];
                        equalsButton.setLabel(AppUtils.getStringRes(this, R.string.forceStartButton));
                        equalsButton.setListener(new LiengTableKickListener(this));

                        // With the draw option the selection is set to (2, 2); without it, to (0,
                        // 2). refresh() then redraws the buttons.
                        gameSession.selectionListener.setSelection(2, 2);
                    } else {
                        gameSession.selectionListener.setSelection(0, 2);
                    }
                    gameSession.selectionListener.refresh();
                    break;
                }
                // not the table owner: handled like state 4
            case 4:
                gameSession.selectionListener.hide();
                break;
            default:
                break;
        }
    }

    @Override
    public final void showSplitCards(final int[] packetWinner, final CardList2 cards) {
        ((MeldGame) gameSession).setupRound(packetWinner, cards);
    }

}
