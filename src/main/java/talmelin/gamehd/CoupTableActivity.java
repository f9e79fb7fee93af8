/*
 * Runs the coup card table: it installs a CoupHandler as the network handler, builds a FlipEatGame
 * as both the scene and the game session, and passes each server callback (piece state, moves,
 * events, speed, flag) into that game. onReset reworks the board's action buttons from the
 * session's player count and turn state. The resign and draw prompts reuse the shared seatDialog
 * field, and a separate listener object acts on each answer. Leaving while the active player is
 * still playing opens a settings dialog instead of clearing the view.
 */
package talmelin.gamehd;

import android.os.Vibrator;
import android.view.WindowManager;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.SoundDialog;
import archer.client.board.ActionButton;
import archer.client.board.BoardScene;
import archer.client.board.GameResources;
import archer.client.board.SoundBank;
import archer.client.d.flipeat.FlipEatGame;
import archer.client.handler.CoupHandler;
import archer.client.match.SeatPlayer;
import archer.client.match.TableOptions;
import archer.client.listeners.ActionSubListener;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;

import org.game.net.client.GameClient;

import java.util.List;

public class CoupTableActivity extends GameTableActivity implements ActionSubListener {

	@Override
	public final void j_() {
		// The coup handler is set before the base j_ runs, so the base setup already works with
		// this handler.
		GameClient.getInstance().setHandler(new CoupHandler(this));
		super.j_();
	}

	@Override
	public final void onBeforeGame() {
		// Screen resources load before the sounds.
		GameResources.loadScreen(this, 3, false);
		loadSounds();
	}

	@Override
	public final void showResignDialog() {
		String message = "Bạn chắc chắn muốn chịu thua ?";
		// Each prompt replaces whatever is in the shared seatDialog field, and the listener is
		// attached only after the dialog is shown.
		seatDialog = new ChoiceDialog(this, message);
		seatDialog.showAtCenter(contentLayout);
		seatDialog.setListener(new CoupOption3Listener(this));
	}

	@Override
	public final void showDrawRequestDialog() {
		String message = "Bạn chắc chắn muốn đề nghị hòa không ?";
		seatDialog = new ChoiceDialog(this, message);
		seatDialog.showAtCenter(contentLayout);
		seatDialog.setListener(new CoupOption0Listener(this));
	}

	/**
	 * Despite the method's name, this shows a third yes/no prompt, about the opponent's draw
	 * offer, and passes the answer to CoupOption12Listener.
	 */
	public final void dismissDialogs() {
		String message = "Đối phương muốn hòa. Bạn có đồng ý không ?";
		seatDialog = new ChoiceDialog(this, message);
		seatDialog.showAtCenter(contentLayout);
		seatDialog.setListener(new CoupOption12Listener(this));
	}

	/**
	 * Labels the given button with the opponent-wins string and makes a click start a new round
	 * through CoupStartClickListener.
	 */
	private void showLoseDialog(ActionButton b) {
		String str = AppUtils.getStringRes(this, R.string.opponent_win);
		b.setLabel(str);
		b.setListener(new CoupStartClickListener(this));
	}

	/**
	 * Like showLoseDialog, but it uses the you-win label and the flag-setting listener.
	 */
	private void showWinDialog(ActionButton b) {
		String str = AppUtils.getStringRes(this, R.string.you_win);
		b.setLabel(str);
		b.setListener(new CoupSetFlagOnClickListener(this));
	}

	@Override
	public final void onReset() {
		// config all board buttons
		int playerCount = gameSession.getPlayerCount();
		int turnState = gameSession.getTurnState();
		// The session must also be a BoardScene, or this cast throws ClassCastException.
		BoardScene scene = (BoardScene) gameSession;
		boolean isOpponent = false;
		// Player count 1 is a lone-seat state whose turn state picks setup, timer stop or result;
		// 2 starts play; 100 shows a result with a resume option; any other count leaves the
		// buttons unchanged.
		switch (playerCount) {
		case 1:
			scene.hideSideButtons();
			// Turn state 0 sets timerB as the ready button, timerC as the bet-all button and
			// timerA as the rebuy option, then lays the pieces out in their waiting state.
			if (turnState == 0) {
				ActionButton button = scene.timerB;
				String str = AppUtils.getStringRes(this, R.string.click_ready);
				button.setLabel(str);
				button.setListener(new CoupRefreshClickListener(this));
				ActionButton b2 = scene.timerC;
				str = "Cược tất";
				b2.setLabel(str);
				b2.setListener(new CoupLeaveClickListener(this));
				addRebuyOption(scene.timerA);
				scene.layoutPieces(true, true);
			} else if (turnState == 1) {
				scene.cancelTimer();
			} else {
				// When isOpponentTurnOver is true the lose label is shown; for example, count 1,
				// state 2 and false gives the win label, a pause option on timerA and
				// layoutPieces(false, true).
				isOpponent = scene.isOpponentTurnOver();
				if (isOpponent) {
					showLoseDialog(scene.timerB);
					scene.layoutPieces(false, false);
				} else {
					showWinDialog(scene.timerB);
					addPauseOption(scene.timerA);
					scene.layoutPieces(false, true);
				}
			}
			break;
		case 2:
			// start play
			scene.cancelTimer();
			scene.placeSideButtons();
			break;
		case 100:
			// The same result logic as the lone-seat case, except it offers resume instead of
			// pause and then hides the side buttons.
			isOpponent = scene.isOpponentTurnOver();
			if (isOpponent) {
				showLoseDialog(scene.timerB);
				scene.layoutPieces(false, false);
			} else {
				showWinDialog(scene.timerB);
				addResumeOption(scene.timerA);
				scene.layoutPieces(false, true);
			}
			scene.hideSideButtons();
			break;
		}

	}

	@Override
	protected final void initTableState() {
		tableState = new TableOptions(TableType.TABLE2);
	}

	@Override
	protected final void showLeaveConfirm() {
		((TableOptions) tableState).setFlipModeByCode(((FlipEatGame) gameSession).eatFlag);
		gameDialog = new SoundDialog(GameResources.activity, (TableOptions) tableState, true);
		gameDialog.show();
		((SoundDialog) gameDialog).setListener(new CoupSettleListener(this));

		// Resizing has to come after show(), once the dialog has a window; on a 1280×720 screen it
		// becomes 1152×432 (90% of the width, 60% of the height).
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(gameDialog.getWindow().getAttributes());
		lp.width = (int) (0.9 * AppUtils.getScreenSize(this)[0]);
		lp.height = (int) (0.6 * AppUtils.getScreenSize(this)[1]);
		gameDialog.getWindow().setAttributes(lp);
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		// Every later cast to FlipEatGame relies on gameSession being the object created here.
		gameSession = new FlipEatGame(this);
		return gameSession;
	}

	@Override
	protected final String getPromptText() {
		String prompt = getResources().getString(R.string.nantes_prompt);
		String betPrice = AppUtils.formatWithCommas(gameSession.getMaxRaise());
		return String.format(prompt, betPrice);
	}

	@Override
	public final org.anddev.andengine.c.a_2 l_() {
		// "vibrator" is the framework's vibrator service name.
		vibrator = (Vibrator) getSystemService("vibrator");
		GameResources.setupCameraLandscape(this);
		org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(
						480f, GameResources.scaledWidth), GameResources.camera)
				.i();
		options.b().b();

		org.anddev.andengine.c.a_2 engineOptions = new org.anddev.andengine.c.a_2(options);
		return engineOptions;
	}

	@Override
	public final void clearView() {
		// Throws a NullPointerException if there is no active player; onEnd below checks for that
		// case, but this method does not.
		boolean isPlaying = gameSession.getActivePlayer().isPlaying();
		if (isPlaying) {
			showLeaveConfirm();
		} else {
			super.clearView();
		}
	}

	@Override
	protected final boolean shouldConfirmLeave() {
		return super.shouldConfirmLeave();
	}

	@Override
	protected final org.anddev.andengine.d.e.b createCamera() {
		org.anddev.andengine.d.e.b camera = new org.anddev.andengine.d.e.b(0.0F, 0.0F,
				GameResources.getBoardBackground());
		camera.f(480f, GameResources.scaledWidth);
		return camera;
	}

	@Override
	public final void showPlayers(int turn, List<SeatPlayer> players) {
		super.showPlayers(turn, players);
		// The join sound plays after the base class has laid out the seats.
		SoundBank.joinSound.f();
	}

	@Override
	protected final boolean isLandscapeLayout() {
		// True only when the player's money is at least the table's maximum raise.
		return GameClient.getInstance().getPlayer().getMoney() >= this.gameSession.getMaxRaise() * 1;
	}

	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE2;
	}

	/**
	 * This callback and the ones below pass server events straight into the FlipEatGame without
	 * changing them.
	 */
	@Override
	public final void setPlayerReady(int position, boolean flag) {
		((FlipEatGame) gameSession).updatePieceState(position, flag);
	}

	@Override
	public final void onScoreChanged(int position, int value) {
		((FlipEatGame) gameSession).beginMatch(position, value);
	}

	@Override
	public final void onMoveMade(byte l, byte c, byte t1, byte t2, int mask) {
		((FlipEatGame) gameSession).applyMove(l, c, t1, t2, mask);
	}

	@Override
	public final void onPieceMoved(byte offset, byte position) {
		((FlipEatGame) gameSession).afterMove(offset, position);
	}

	@Override
	public final void onActionSelected(byte p) {
		((FlipEatGame) gameSession).onGameEvent(p);
	}

	@Override
	public final void onSpecialAction(byte confirmCode) {
		// Code 0 runs CoupUpdateTask on the UI thread, 1 and 2 show the static draw-accepted or
		// draw-refused notice, and any other code is ignored.
		switch (confirmCode) {
		case 0:
			runOnUiThread(new CoupUpdateTask(this));
			break;
		case 1:
			FlipEatGame.showDrawAccepted();
			break;
		case 2:
			FlipEatGame.showDrawRefused();
			break;
		}
	}

	@Override
	public final void onEnd() {
		// The base end handling runs only when there is an active player who is still playing; in
		// every other case the call does nothing.
		if (gameSession.getActivePlayer() != null && gameSession.getActivePlayer().isPlaying()) {
			super.onEnd();
		}
	}

	@Override
	public final void setSpeed(byte state, byte maxTime) {
		((FlipEatGame) gameSession).setTileValue(state, maxTime);
	}

	@Override
	public final void setDifficulty(byte diff) {
		((FlipEatGame) gameSession).setEatFlag(diff);
	}
}
