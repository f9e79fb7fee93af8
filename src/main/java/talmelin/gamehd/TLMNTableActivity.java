/*
 * Runs the Tiến Lên card table on top of GameTableActivity. It loads resources before the game,
 * installs TlmnHandler as the client's handler, creates a TableScene as gameSession, and forwards
 * each BetListener callback directly to a matching TableScene method. onReset rebuilds the action
 * buttons for two-player tables. The leave check and the layout choice read the scene and the
 * player's money.
 */
package talmelin.gamehd;

import archer.client.listeners.BetListener;
import archer.client.d.scene.TableScene;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.handler.TlmnHandler;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardGroup;
import archer.common.CardList2;

import org.game.net.client.GameClient;

/**
 * Tiến Lên
 * 
 */
public class TLMNTableActivity extends GameTableActivity implements
		BetListener {

	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 1, false);
		// Fetches the cards at these six indexes before the game starts.
		int[] temp = new int[] { 0, 1, 2, 3, 8, 9 };
		for (int i = 0; i < temp.length; i++) {
			GameResources.getCard(temp[i]);
		}
	}

	@Override
	public final void j_() {
		// TlmnHandler is installed before the base method runs.
		GameClient.getInstance().setHandler(new TlmnHandler(this));
		super.j_();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		// Every cast of gameSession to TableScene in this class relies on the scene being created
		// here.
		gameSession = new TableScene(this);
		return gameSession;
	}

	@Override
	protected final String getPromptText() {
		return String.format(getResources().getString(R.string.confirm_lastlv),
				AppUtils.formatWithCommas(gameSession.getIndex()));
	}

	@Override
	protected final boolean shouldConfirmLeave() {
		// No leave confirmation when there is no local seat or it holds no cards (out of the game or finished).
		return gameSession.getActivePlayer() == null
				|| ((TableScene) gameSession).mySeat().isIdle() ? false
				: super.shouldConfirmLeave();
	}

	private void setupPlayerButtons(ActionButton abtn) {
		abtn.setLabel(AppUtils.getStringRes(this, R.string.lbl_play));
		abtn.setListener(new TlmnActionClickListener(this));
	}

	/**
	 * Only two-player tables get custom buttons. When the table is ready and the player has not
	 * passed, buttons 1, 3 and 0 get play, the second action and pass, with selection (2, 1).
	 * After a pass, only button 0 gets play, with selection (1, 0). A table that is not ready
	 * hides the buttons.
	 */
	@Override
	public final void onReset() {
		super.onReset();
		switch (gameSession.getPlayerCount()) {
		case 2:
			if (gameSession.isReady()) {
				if (!((TableScene) gameSession).isPassed()) {
					setupPlayerButtons(gameSession.selectionListener.buttons[1]);
					ActionButton btn = gameSession.selectionListener.buttons[3];
					btn.setLabel(AppUtils.getStringRes(this,
							R.string.lbl_pass2));
					btn.setListener(new TlmnSecondActionListener(this));
					ActionButton pass = gameSession.selectionListener.buttons[0];
					gameSession.highlightActiveSeat();
					pass.setLabel(AppUtils.getStringRes(this, R.string.lbl_pass));
					pass.setListener(new TlmnThirdActionListener(this));
					gameSession.selectionListener.setSelection(2, 1);
				} else {
					setupPlayerButtons(gameSession.selectionListener.buttons[0]);
					gameSession.selectionListener.setSelection(1, 0);
				}
				// Refresh runs after the labels, listeners and selection are set, in both ready
				// branches.
				gameSession.selectionListener.refresh();
			} else {
				gameSession.selectionListener.hide();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void setBetChips(int playerIndex, CardGroup cg) {
		((TableScene) gameSession).startTimerIfReady(playerIndex,
				(CardList2) cg);
	}

	@Override
	public final void showBet(CardGroup combo) {
		((TableScene) gameSession).onPlay(combo);
	}

	@Override
	public final void addChip(int player, CardGroup combo) {
		((TableScene) gameSession).dealCards(player, combo);
	}

	@Override
	public final void removeChip(int player, CardGroup combo) {
		((TableScene) gameSession).onWinningPlay(player, combo);
	}

	@Override
	public final void setChipCount(int winner, int loser, int chipSpan) {
		((TableScene) gameSession).transferScore(winner, loser,
				chipSpan);
	}

	@Override
	public final void setPosition2(int position, int action) {
		((TableScene) gameSession).playCard(position, action);
	}

	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE4;
	}

	/**
	 * Returns true when money is at least five times the scene's max raise. For example, a max
	 * raise of 1000 needs 5000 or more.
	 */
	@Override
	protected final boolean isLandscapeLayout() {
		return GameClient.getInstance().getPlayer().getMoney() >= gameSession
				.getMaxRaise() * 5;
	}

}
