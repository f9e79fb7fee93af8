/*
 * Runs a poker table screen on top of GameTableActivity. It loads resources and sounds before the
 * game and installs a PlayerHandler on the shared client. It builds a GameTable as the scene and
 * keeps it in gameSession. On each reset it relabels and rewires the action buttons according to
 * the player count. DealListener callbacks are forwarded to matching GameTable methods, and every
 * forward relies on gameSession being that GameTable.
 */
package talmelin.gamehd;

import archer.client.table.GameTable;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.handler.PlayerHandler;
import archer.client.listeners.DealListener;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardList2;
import archer.common.PokerHand;
import org.game.net.client.GameClient;

public class PokerTableActivity extends GameTableActivity implements DealListener {

	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 0, true);
		loadSounds();
	}

	@Override
	public final void j_() {
		// The PlayerHandler is set on the client before the parent setup runs, so it is already in
		// place during that setup.
		GameClient.getInstance().setHandler(new PlayerHandler(this));
		super.j_();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		// Stored in gameSession so the casts to GameTable elsewhere in this class hold.
		gameSession = new GameTable(this);
		return gameSession;
	}

	@Override
	protected final boolean shouldConfirmLeave() {
		// No confirmation is asked when no player is active or the main row is inactive; otherwise
		// the parent's rule decides.
		if (gameSession.getActivePlayer() == null) {
			return false;
		}
		if (!((GameTable) gameSession).getMainRow().isActive()) {
			return false;
		}
		return super.shouldConfirmLeave();
	}

	@Override
	public final void onReset() {
		super.onReset();
		// Only counts 3 and 4 change the buttons; any other count keeps whatever the parent reset
		// left. With 3 players and a ready session, buttons 3 and 2 become stand and play. If a
		// draw option exists, buttons 1 and 0 also become draw and confirm and the selection is
		// set to (2, 2); otherwise it is set to (0, 2).
		switch (gameSession.getPlayerCount()) {
		case 3:
			if (!gameSession.isReady()) {
				gameSession.selectionListener.hide();
				break;
			}
			ActionButton btnStand;
			btnStand = gameSession.selectionListener.buttons[3];
			btnStand.setLabel(AppUtils.getStringRes(this, R.string.stand));
			btnStand.setListener(new PokerStandListener(this));

			ActionButton btnPlay;
			btnPlay = gameSession.selectionListener.buttons[2];
			btnPlay.setLabel(AppUtils.getStringRes(this, R.string.play));
			btnPlay.setListener(new PokerPlayListener(this));
			if (((GameTable) gameSession).hasDrawOption()) {
				ActionButton btnDraw;
				btnDraw = gameSession.selectionListener.buttons[1];
				btnDraw.setLabel(AppUtils.getStringRes(this, R.string.draw));
				btnDraw.setListener(new PokerDrawListener(this));

				ActionButton btnConfirm;
				btnConfirm = gameSession.selectionListener.buttons[0];
				btnConfirm.setLabel(AppUtils.getStringRes(this, R.string.confirm));
				btnConfirm.setListener(new PokerConfirmListener(this));
				gameSession.selectionListener.setSelection(2, 2);
			} else {
				gameSession.selectionListener.setSelection(0, 2);
			}
			gameSession.selectionListener.refresh();
			break;
		case 4:
			gameSession.selectionListener.hide();
			break;
		}
	}

	@Override
	public final void showSeatAction(PokerHand move, int seatNo) {
		((GameTable) gameSession).playCard(move, seatNo);
	}

	@Override
	public final void showHand(CardList2 move) {
		((GameTable) gameSession).applyRound(move);
	}

	@Override
	public final void clearHand() {
		((GameTable) gameSession).clearHand();
	}

	@Override
	public final void onTimeout(int seatNo) {
		((GameTable) gameSession).handlePush(seatNo);
	}

	@Override
	public final void onLose(int seatNo) {
		((GameTable) gameSession).handleTimeout(seatNo);

	}

	@Override
	public final void showSplit(int[] splitValues, CardList2 splitCards) {
		((GameTable) gameSession).startDeal(splitValues, splitCards);
	}

	@Override
	public final void onPush(int result) {
		((GameTable) gameSession).handleLose(result);
	}

	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE6;
	}

	@Override
	protected final boolean isLandscapeLayout() {
		// True only when the player's money is at least twice the table's max raise; for example,
		// a max raise of 500 needs 1000 or more.
		return GameClient.getInstance().getPlayer().getMoney() >= gameSession.getMaxRaise() * 2;
	}
}
