/*
 * Runs the four-seat Chan table screen on top of GameTableActivity. It builds a ChanScene as
 * gameSession and a ScoreTableSettings as tableState, and once loading completes it installs a
 * ChanHandler on the shared GameClient. Incoming table events reach this class through overrides
 * that cast gameSession to ChanScene and pass their arguments on unchanged. The button methods
 * (setSwitches, setupSoloActions, onRoundEnd, onReset) relabel buttons held by
 * gameSession.selectionListener, attach a listener bound to this activity, and then call
 * setSelection. Every cast to ChanScene or ScoreTableSettings relies on the objects created in
 * createBackgroundScene and initTableState.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.dialog.BetDialog;
import archer.client.dialog.TableSettingsDialog;
import archer.client.handler.ChanHandler;
import archer.client.match.SeatPlayer;
import archer.client.match.ScoreTableSettings;
import archer.client.listeners.TournamentListener;
import archer.client.game.chan.ChanScene;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.Card;
import archer.common.CardList2;
import org.game.net.client.GameClient;

public class ChanTableActivity extends GameTableActivity implements TournamentListener {

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
        engine.a(new org.anddev.andengine.d.g.c());
        // Each later cast of gameSession to ChanScene depends on gameSession being the instance
        // assigned here.
        gameSession = new ChanScene(this);
        return gameSession;
	}

	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 2, false);

		// Only card index 5 is requested, since the loop runs over a one-element array.
		int[] elements = new int[] { 5 };
		for (int i = 0; i < elements.length; i++)
			GameResources.getCard(elements[i]);
	}

	@Override
	protected final org.anddev.andengine.d.e.b createCamera() {
		org.anddev.andengine.d.e.b ec = new org.anddev.andengine.d.e.b(0, 0, GameResources.getChanTable());
		// ec.f receives the scaled width first and a fixed 480 second; the Cotuong camera passes
		// the same two values in the opposite order.
		ec.f(GameResources.scaledWidth, 480f);
		return ec;
	}

	@Override
	public final void onLoadComplete() {
		GameClient cc = GameClient.getInstance();
		// A ChanHandler bound to this activity is set on the process-wide GameClient before the
		// superclass finishes its own load step.
		cc.setHandler(new ChanHandler(this));

		super.onLoadComplete();
	}

	@Override
	protected final String getPromptText() {
		// The club_players format string is filled with the scene's max raise after AppUtils adds
		// thousands separators.
		return String.format(getResources().getString(R.string.club_players), AppUtils.formatWithCommas(gameSession.getMaxRaise()));
	}

	/**
	 * onReset uses this for the rebuy prompt: on slot 0 when three players are counted, and on
	 * slot 1 when two are.
	 */
	private void setupPrompt(ActionButton button) {
		button.setLabel(AppUtils.getStringRes(this, R.string.hitit_button));
		button.setListener(new ChanTableHitClickListener(this));
	}

	@Override
	protected final void showLeaveConfirm() {
		gameDialog = new TableSettingsDialog(GameResources.activity, (ScoreTableSettings) tableState);
		gameDialog.show();
		((TableSettingsDialog) gameDialog).setOnSaveListener(new ChanTableStateSyncListener(this));
	}

	/**
	 * Stays null until a bet dialog is assigned; onBackPressed treats null the same as a hidden
	 * dialog.
	 */
	protected BetDialog betDialog = null;

	@Override
	public void onBackPressed() {
		// Back reaches the superclass only when there is no bet dialog or it is not showing, so a
		// visible bet dialog swallows the key.
		if (betDialog == null) {
			super.onBackPressed();
		} else if (!betDialog.isShowing()) super.onBackPressed();
	}

	@Override
	public final void showPlayers(int seat, List<SeatPlayer> pids) {
		super.showPlayers(seat, pids);
		// The join sound is triggered only after the superclass has handled the new seat list.
		SoundBank.joinSound.f();
	}

	protected final ScoreTableSettings getTable() {
		return (ScoreTableSettings) tableState;
	}

	@Override
	protected final void initTableState() {
		tableState = new ScoreTableSettings(TableType.TABLE4);
		// The player count is taken from the table's getCardsPerHand value, not from a literal.
		tableState.setPlayerCount(tableState.getCardsPerHand());
	}

	/**
	 * In this class the two setSelection arguments match how many of slots 0–1 and of slots 2–3
	 * were just labelled. For example, slots 0 and 3 give (1,1), and slot 0 alone gives (1,0).
	 */
	@Override
	public final void setSwitches(boolean shown, boolean seated) {
		// Hiding the whole selection bar covers the not-shown case; the seated variant fills slots
		// 0 and 3, and the unseated variant fills only slot 0.
		if (!shown) {
			gameSession.selectionListener.hide();
		} else {
			if (seated) {
				ActionButton left = gameSession.selectionListener.buttons[0];
				left.setLabel(AppUtils.getStringRes(this, R.string.sit_out_label));
				left.setListener(new ChanTableSitOutClickListener(this));

				ActionButton right = gameSession.selectionListener.buttons[3];
				right.setLabel(AppUtils.getStringRes(this, R.string.stand_label));
				right.setListener(new ChanTableStandUpClickListener(this));

				gameSession.selectionListener.setSelection(1, 1);
			} else {
				ActionButton left = gameSession.selectionListener.buttons[0];
				left.setLabel(AppUtils.getStringRes(this, R.string.fold_label));
				left.setListener(new ChanTableFoldClickListener(this));

				gameSession.selectionListener.setSelection(1, 0);
			}
		}
	}

	@Override
	protected final void setupSoloActions() {
		addRebuyOption(gameSession.selectionListener.primaryButton);
		addLeaveOption(gameSession.selectionListener.buttons[3]);
		addStandUpOption(gameSession.selectionListener.buttons[2]);
		// primaryButton falls outside slots 0–3, so only the two buttons in slots 2 and 3 are
		// counted, which gives (0,2).
		gameSession.selectionListener.setSelection(0, 2);
		gameSession.selectionListener.refresh();
	}

	@Override
	public final void onRoundEnd() {
		// At round end, ready goes on slot 0 and leave on slot 3; one in each group gives (1,1).
		ActionButton left = gameSession.selectionListener.buttons[0];
		left.setLabel(AppUtils.getStringRes(this, R.string.ready_label));
		left.setListener(new ChanTableReadyClickListener(this));

		ActionButton right = gameSession.selectionListener.buttons[3];
		right.setLabel(AppUtils.getStringRes(this, R.string.leave_label));
		right.setListener(new ChanTableStandClickListener(this));

		gameSession.selectionListener.setSelection(1, 1);
	}

	@Override
	public final void onReset() {
		super.onReset();

		// Only counts 7, 4, 3 and 2 change the buttons, and any other count leaves the bar as it
		// was; the refresh task below is scheduled in every case.
		switch (gameSession.getPlayerCount()) {
		case 7:
			gameSession.selectionListener.hide();
			// The dialog task goes through runOnUiThread only when the scene reports ready; the
			// bar is hidden whether or not it is ready.
			if (gameSession.isReady()) runOnUiThread(new ChanTableDialogTask(this));
			break;
		case 4:
			if (!gameSession.isReady()) {
				gameSession.selectionListener.hide();
			} else {
				ActionButton left = gameSession.selectionListener.buttons[0];
				left.setLabel(AppUtils.getStringRes(this, R.string.hitout_label));
				left.setListener(new ChanTableRaiseClickListener(this));

				gameSession.selectionListener.setSelection(1, 0);
			}
			break;
		case 3:
			if (!gameSession.isReady()) {
				gameSession.selectionListener.hide();
			} else {
				ActionButton right = gameSession.selectionListener.buttons[3];
				right.setLabel(AppUtils.getStringRes(this, R.string.showtime_label));
				right.setListener(new ChanTableHelpClickListener(this));

				// This starts at (0,1) for slot 3 alone and becomes (1,1) only when rebuy is
				// allowed and slot 0 gets the prompt as well.
				gameSession.selectionListener.setSelection(0, 1);

				if (((ChanScene) gameSession).isRebuyAllowed()) {
					setupPrompt(gameSession.selectionListener.buttons[0]);
					gameSession.selectionListener.setSelection(1, 1);
				}
			}
			break;
		case 2:
			if (!gameSession.isReady()) {
				gameSession.selectionListener.hide();
			} else {
				ActionButton left = gameSession.selectionListener.buttons[0];
				left.setLabel(AppUtils.getStringRes(this, R.string.leave_request_label));
				left.setListener(new ChanTableLeaveRequestClickListener(this));

				gameSession.selectionListener.setSelection(1, 0);

				if (((ChanScene) gameSession).isRebuyAllowed()) {
					setupPrompt(gameSession.selectionListener.buttons[1]);
					// With rebuy allowed, slots 0 and 1 are both labelled, so the first group
					// counts two, giving (2,0).
					gameSession.selectionListener.setSelection(2, 0);
				}
			}
			break;
		default:
			break;
		}

		// This runs after the switch for every player count, including the default.
		GameResources.textureManager.schedule(new ChanTableRefreshTask(this));
	}

	@Override
	public final void setDice(byte first, byte second, byte third) {
		((ChanScene) gameSession).setDice(first, second, third);
	}

	@Override
	public final void setDiceResult(byte first, byte second, byte third) {
		((ChanScene) gameSession).setDiceResult(first, second, third);
	}

	@Override
	public final void showTileDiscard(int toPlay, Card card, CardList2 discards) {
		((ChanScene) gameSession).showTileDiscard(toPlay, card, discards);
	}

	@Override
	public final void setPoints(int pno, int pot) {
		((ChanScene) gameSession).setPoints(pno, pot);
	}

	@Override
	protected final TableType createGameListener() {
		// Returns the same TABLE4 type that initTableState uses.
		return TableType.TABLE4;
	}

	@Override
	protected final boolean isLandscapeLayout() {
		long lMoney = GameClient.getInstance().getPlayer().getMoney();
		// Landscape needs at least 5 times the table bet; for example, a bet of 1,000 needs 5,000.
		return lMoney >= gameSession.getMaxRaise() * 5;
	}

	@Override
	public final void onDraw() {
		((ChanScene) gameSession).onDraw();
	}

	@Override
	public final void addTile(Card tile) {
		((ChanScene) gameSession).addTile(tile);
	}

	@Override
	public final void removeTile(Card tile) {
		((ChanScene) gameSession).removeTile(tile);
	}

	@Override
	public final void setTurnTime(int secondsLeft, int timerId) {
		((ChanScene) gameSession).setTurnTime(secondsLeft, timerId);
	}

	@Override
	public final void showTile(int pid, Card card, int type) {
		((ChanScene) gameSession).showTile(pid, card, type);
	}

	@Override
	public final void showMeld(int ogPlayer, CardList2 tiles, CardList2 tiles2,
			CardList2 tiles3, Card tabang) {
		((ChanScene) gameSession).showMeld(ogPlayer, tiles, tiles2, tiles3, tabang);
	}

	@Override
	public final void showRanks(int mine, int rank1, int rank2, int rank3, int rank4, int type, int... points) {
		// runOnUiThread runs the task at once on the UI thread and queues it otherwise, so
		// showRanks can reach the scene before the dismissal runs.
		runOnUiThread(new ChanDialogDismissTask(this));
		((ChanScene) gameSession).showRanks(mine, rank1, rank2, rank3, rank4, type, points);
	}

	@Override
	public final void setWind(int direction, int value) {
		((ChanScene) gameSession).setWind(direction, value);
	}

	@Override
	public final void setFlags(boolean shuffled, boolean active, int... scores) {
		((ScoreTableSettings) tableState).setShuffled(shuffled);
		((ScoreTableSettings) tableState).setActive(active);
		((ScoreTableSettings) tableState).setFirstScore(scores[0]);
		((ScoreTableSettings) tableState).setSecondScore(scores[1]);
		((ScoreTableSettings) tableState).setThirdScore(scores[2]);
		((ScoreTableSettings) tableState).setFourthScore(scores[3]);
		((ChanScene) gameSession).setFlags(shuffled, active, scores);
	}

	@Override
	public final void clearBoard() {
		((ChanScene) gameSession).clearBoard();
	}
}
