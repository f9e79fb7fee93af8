/*
 * Drives another card game's table. It creates a TableScreen as gameSession, makes a HandHandler
 * the client's network handler and forwards each PotListener callback to a TableScreen method.
 * onReset builds action buttons only when getPlayerCount returns 2, choosing them by the local
 * seat's role.
 */
package talmelin.gamehd;

import archer.client.handler.HandHandler;
import archer.client.listeners.PotListener;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.game.table.TableScreen;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.Card;
import archer.common.Hand;
import org.game.net.client.GameClient;

public class XiDzachTableActivity extends GameTableActivity implements PotListener {
	@Override
	public final void onBeforeGame() {
        GameResources.loadScreen(this, 0, true);  
        loadSounds();      
    }
	
	@Override
	public final void j_() {
		// Installed before super.j_() so the handler is in place when the base code runs.
		GameClient.getInstance().setHandler(new HandHandler(this));
		super.j_();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		gameSession = new TableScreen(this);
		return gameSession;
	}
	
	private void setupChoiceButton(ActionButton choiceButton) {
		String choiceLabel = AppUtils.getStringRes(this, R.string.command_43);
		choiceButton.setLabel(choiceLabel);
		choiceButton.setListener(new XiDzachActionListener(this));
	}

	@Override
	public final void onReset() {
		super.onReset();
		final int turnPhase = gameSession.getPlayerCount();
		final int currentTurn = ((TableScreen) gameSession).getOwnSeat().role;
		switch (turnPhase) {
		case 2: // '\002'
			// If the session is not ready, the buttons are hidden. Role 0 gets the choice button
			// on 0, plus fold on 2 and give on 3 when canHit is true. Any other role gets accept
			// on 3, plus the choice button on 0 when canSplit is true.
			if (!gameSession.isReady()) {
				gameSession.selectionListener.hide();
				break;
			}
			if (currentTurn == 0) {
				setupChoiceButton(gameSession.selectionListener.buttons[0]);
				if (((TableScreen) gameSession).canHit()) {	
					ActionButton foldButton = gameSession.selectionListener.buttons[2];
					String foldLabel = AppUtils.getStringRes(this, R.string.command_45);
					foldButton.setLabel(foldLabel);
					foldButton.setListener(new XiDzachFoldListener(this));
					ActionButton giveButton = gameSession.selectionListener.buttons[3];
					String giveLabel = AppUtils.getStringRes(this, R.string.command_46);
					giveButton.setLabel(giveLabel);
					giveButton.setListener(new XiDzachCardListener(this));
					gameSession.selectionListener.setSelection(1, 2);
				} else {
					gameSession.selectionListener.setSelection(1, 0);
				}
			} else {
				ActionButton acceptButton = gameSession.selectionListener.buttons[3];
				String acceptLabel = AppUtils.getStringRes(this, R.string.command_44);
				acceptButton.setLabel(acceptLabel);
				acceptButton.setListener(new XiDzachConfirmListener(this));
				if (!((TableScreen)gameSession).canSplit()) {	
					gameSession.selectionListener.setSelection(0, 1);
				} else {
					setupChoiceButton(gameSession.selectionListener.buttons[0]);
					gameSession.selectionListener.setSelection(1, 1);
				}
			}
			break;
		// Other values change no buttons here.
		default:
			break;
		}
	}

	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE6;
	}

	@Override
	protected final boolean isLandscapeLayout() {
		// Requires at least five times the max raise, so a max raise of 1000 needs 5000.
		return GameClient.getInstance().getPlayer().getMoney() >= gameSession.getMaxRaise() * 5;
	}

	@Override
	public final void addPot(Hand pot) {
		((TableScreen)gameSession).dealInitialHand(pot);
	}

	@Override
	public final void showPotCard(Card card) {
		((TableScreen)gameSession).addCardToHand(card);
	}



	@Override
	public final void clearPots() {
		((TableScreen)gameSession).endRound();
	}

	@Override
	public final void setPots(int i, Hand pot, Hand pot1) {
		((TableScreen)gameSession).applyWinnings(i,pot,pot1);
	}

	@Override
	public final void setPot(int seatId, Hand pot) {
		((TableScreen)gameSession).applyLoss(seatId,pot);
	}

	@Override
	public final void onTimeout(int seatId) {
		((TableScreen)gameSession).updateBet(seatId);
	}
}
