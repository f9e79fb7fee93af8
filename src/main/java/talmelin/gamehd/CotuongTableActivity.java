/*
 * Runs the two-player Cotuong board screen on GameTableActivity. It builds the engine options and
 * camera at 480 by the scaled width, uses a BasicGame as gameSession and a TableOptions as
 * tableState, and installs an AckHandler on GameClient once loading is complete. Moves, score
 * changes, ready flags and actions arrive through ExtendedActionListener overrides that cast
 * gameSession to BasicGame and forward to it. onReset rearranges the timer buttons on the
 * BoardScene view of the same session according to player count and turn state. The confirm
 * dialogs for offering a draw, answering an opponent's draw offer and resigning all reuse the
 * seatDialog field.
 */
package talmelin.gamehd;

import android.content.Context;
import android.os.Vibrator;

import java.util.List;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.SoundDialog;
import archer.client.handler.AckHandler;
import archer.client.match.SeatPlayer;
import archer.client.match.TableOptions;
import archer.client.listeners.ExtendedActionListener;
import archer.client.board.ActionButton;
import archer.client.board.BoardScene;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.d.basic.BasicGame;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import org.game.net.client.GameClient;

public class CotuongTableActivity extends GameTableActivity implements ExtendedActionListener {

	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 3, false);
		loadSounds();
	}

	@Override
	public final org.anddev.andengine.c.a_2 onCreateEngineOptions() {
		// The vibrator is fetched before the camera and engine options are built from
		// GameResources.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		GameResources.setupCameraLandscape(this);
		// The resolution passed here is 480 by the scaled width, with the camera that
		// setupCameraLandscape prepared.
		org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(480, GameResources.scaledWidth),
				GameResources.camera).i();
		engineOptions.b().b();

		return new org.anddev.andengine.c.a_2(engineOptions);
	}

	@Override
	protected final org.anddev.andengine.d.e.b createCamera() {
		org.anddev.andengine.d.e.b ec = new org.anddev.andengine.d.e.b(0, 0, GameResources.getBoardBackground());
		// The order is 480 first, then the scaled width, which is the reverse of the Chan camera.
		ec.f(480f, GameResources.scaledWidth);
		return ec;
	}

	@Override
	public final void onLoadComplete() {
		GameClient cc = GameClient.getInstance();
		cc.setHandler(new AckHandler(this));
		super.onLoadComplete();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		engine.a(new org.anddev.andengine.d.g.c());
		gameSession = new BasicGame(this);
		return gameSession;
	}

	@Override
	protected final String getPromptText() {
		String text = String.format(getResources().getString(R.string.club_players), AppUtils.formatWithCommas(gameSession.getMaxRaise()));
		return text;
	}

	@Override
	protected final boolean shouldConfirmLeave() {
		return super.shouldConfirmLeave();
	}

	@Override
	public final void clearView() {
		// While the local player has the turn, the settings dialog is shown in place of clearing
		// the view, and the superclass step is skipped.
		if (((BoardScene) gameSession).getLocalPlayer().isMyTurn()) {
			showLeaveConfirm();
			return;
		}
		super.clearView();
	}

	@Override
	protected final void showLeaveConfirm() {
		gameDialog = new SoundDialog(GameResources.activity, (TableOptions) tableState, false);
		gameDialog.show();
		((SoundDialog) gameDialog).setListener(new CotuongSettleListener(this));
	}

	@Override
	public final void showDrawRequestDialog() {
		// Each of the three confirm dialogs replaces seatDialog, and each gets its own listener
		// after it is shown at the centre of contentLayout.
		seatDialog = new ChoiceDialog(this, "Bạn chắc chắn muốn đề nghị hòa không ?");
		seatDialog.showAtCenter(contentLayout);
		seatDialog.setListener(new CotuongOption0Listener(this));
	}

	public final void showDrawOfferDialog() {
		seatDialog = new ChoiceDialog(this, "Đối phương muốn hòa. Bạn có đồng ý không ?");
		seatDialog.showAtCenter(contentLayout);
		seatDialog.setListener(new CotuongOption12Listener(this));
	}

	@Override
	public final void showResignDialog() {
		seatDialog = new ChoiceDialog(this, "Bạn chắc chắn muốn chịu thua ?");
		seatDialog.showAtCenter(contentLayout);
		seatDialog.setListener(new CotuongOption3Listener(this));
	}

	/**
	 * onReset puts either this sound button or the secondary one on timerB, depending on whether
	 * the opponent's turn is over.
	 */
	private void setupPrimaryButton(ActionButton focusedBtn) {
		focusedBtn.setLabel(AppUtils.getStringRes(this, R.string.N_o_sound_label));
		focusedBtn.setListener(new CotuongSetFlagOnClickListener(this));
	}

	private void setupSecondaryButton(ActionButton focusedBtn) {
		focusedBtn.setLabel(AppUtils.getStringRes(this, R.string.tamdung_btn_label));
		focusedBtn.setListener(new CotuongStartClickListener(this));
	}

	@Override
	public final void onReset() {
		int players = this.gameSession.getPlayerCount();
		// turnState is read up front but is checked only in the one-player case.
		int turnState = this.gameSession.getTurnState();
		BoardScene boardScene = (BoardScene) this.gameSession;
		switch (players) {
		case 2:
			boardScene.cancelTimer();
			boardScene.placeSideButtons();
			break;
		case 100:
			// For count 100, the layout uses (false,false) when the opponent's turn is over and
			// (false,true) with a resume option otherwise; the side buttons are hidden either way.
			if (boardScene.isOpponentTurnOver()) {
				setupSecondaryButton(boardScene.timerB);
				boardScene.layoutPieces(false, false);
			} else {
				setupPrimaryButton(boardScene.timerB);
				addResumeOption(boardScene.timerA);
				boardScene.layoutPieces(false, true);
			}
			boardScene.hideSideButtons();
			break;
		case 1:
			boardScene.hideSideButtons();
			// Turn state 0 sets up timerB, timerC and a rebuy on timerA with layout (true,true),
			// and state 1 only cancels the timer.
			if (turnState == 0) {
				ActionButton a = boardScene.timerB;
				a.setLabel(AppUtils.getStringRes(this, R.string.matgiacuoc_label));
				a.setListener(new CotuongRefreshClickListener(this));

				ActionButton c = boardScene.timerC;
				c.setLabel("Cược tất");
				c.setListener(new CotuongLeaveClickListener(this));

				addRebuyOption(boardScene.timerA);
				boardScene.layoutPieces(true, true);
				break;
			}
			if (turnState == 1) {
				boardScene.cancelTimer();
				break;
			}
			// Any other turn state follows the count-100 branch, except that timerA gets a pause
			// option instead of resume.
			if (boardScene.isOpponentTurnOver()) {
				setupSecondaryButton(boardScene.timerB);
				boardScene.layoutPieces(false, false);
				break;
			}
			setupPrimaryButton(boardScene.timerB);
			addPauseOption(boardScene.timerA);
			boardScene.layoutPieces(false, true);
			break;
		default:
			break;
		}
	}

	@Override
	public final void setPlayerReady(int seat, boolean ready) {
		((BasicGame) gameSession).updatePieceState(seat, ready);
	}

	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE2;
	}

	@Override
	protected final void initTableState() {
		tableState = new TableOptions(TableType.TABLE2);
	}

	@Override
	protected final boolean isLandscapeLayout() {
		long lMoney = GameClient.getInstance().getPlayer().getMoney();
		// Needs money of at least one times the max raise; for example, a max raise of 1,000 needs
		// 1,000, compared with 5,000 on the Chan table.
		return lMoney >= gameSession.getMaxRaise() * 1;
	}

	@Override
	public final void onScoreChanged(int pot, int score) {
		((BasicGame) gameSession).beginMatch(pot, score);
	}

	@Override
	public final void onMoveMade(byte positionA, byte positionAa, byte positionBa, byte positionBaa, int charmander) {
		((BasicGame) gameSession).applyMove(positionA, positionAa, positionBa, positionBaa, charmander);
	}

	@Override
	public final void onPieceMoved(byte firstStep, byte remainingSteps) {
		((BasicGame) gameSession).afterMove(firstStep, remainingSteps);
	}

	@Override
	public final void onActionSelected(byte action) {
		((BasicGame) gameSession).onGameEvent(action);
	}

	@Override
	public final void showPlayers(int seat, List<SeatPlayer> pids) {
		super.showPlayers(seat, pids);
		SoundBank.joinSound.f();
	}

	@Override
	public final void onSpecialAction(byte action) {
		// Action 0 runs through runOnUiThread, actions 1 and 2 call BasicGame statics on the
		// calling thread, and any other value is ignored.
		switch (action) {
		case 0:
			runOnUiThread(new CotuongUpdateTask(this));
			break;
		case 1:
			BasicGame.showDrawAccepted();
			break;
		case 2:
			BasicGame.showDrawRefused();
			break;
		}
	}

	@Override
	public final void onEnd() {
		// The superclass onEnd runs only when an active player exists and is playing; otherwise
		// nothing happens.
		if (gameSession.getActivePlayer() != null && gameSession.getActivePlayer().isPlaying()) super.onEnd();
	}
}
