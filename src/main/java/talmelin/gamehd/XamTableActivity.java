/*
 * Drives one card game's table on the game engine. It creates a CardTable scene as gameSession,
 * makes a SeatHandler the client's network handler and forwards each GiftListener callback to a
 * CardTable method. After each reset, onReset sets up or hides the action buttons, based on
 * getPlayerCount and whether the local player is playing or ready. The casts rely on gameSession
 * being the CardTable made in createBackgroundScene.
 */
package talmelin.gamehd;

import archer.client.handler.SeatHandler;
import archer.client.listeners.GiftListener;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.prompt.CardTable;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardGroup;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;

public class XamTableActivity extends GameTableActivity implements GiftListener {
	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 1, false);
		for (int cardIds[] = { 10, 12, 13 }, i = 0; i < cardIds.length; i++) {
			GameResources.getCard(cardIds[i]);
		}
	}

	@Override
	public final void j_() {
		// Installed before super.j_() so the handler is in place when the base code runs.
		GameClient.getInstance().setHandler(new SeatHandler(this));
		super.j_();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		gameSession = new CardTable(this);
		return gameSession;
	}

	@Override
	protected final String getPromptText() {
		return String.format(getResources().getString(R.string.title_50), AppUtils.formatWithCommas(gameSession.getMaxRaise()));
	}

	@Override
	protected final boolean shouldConfirmLeave() {
		// No leave confirmation when there is no active player or the local seat is idle; only
		// otherwise does the base rule decide.
		if (gameSession.getActivePlayer() == null) {
			return false;
		} else {
			CardTable cardTable = (CardTable)gameSession;
			if (cardTable.getLocalSeat().isIdle())
				return false;
			else
				return super.shouldConfirmLeave();
		}
	}
	

	
	private void setupChoiceButton(ActionButton choiceButton) {
		String choiceLabel = AppUtils.getStringRes(this, R.string.command_40);
		choiceButton.setLabel(choiceLabel);
		choiceButton.setListener(new XamTableActionListener(this));
	}
	
	
	@Override
	public final void onReset() {
		super.onReset();
		// Value 2 with the active player playing turns buttons 0 and 1 into invite and off, stops
		// the turn timer and returns before the hide at the end. Value 3, and 2 or 4 when their
		// check fails, end in hide; any other value returns with the buttons untouched.
		switch (gameSession.getPlayerCount()) {
		case 2: // '\002'
			if (gameSession.getActivePlayer().isPlaying()) {
				ActionButton inviteButton = gameSession.selectionListener.buttons[0];
				String inviteLabel = AppUtils.getStringRes(this, R.string.command_58);
				inviteButton.setLabel(inviteLabel);
				inviteButton.setListener(new XamTableInviteListener(this));
				ActionButton offButton = gameSession.selectionListener.buttons[1];
				String offLabel = AppUtils.getStringRes(this, R.string.command_59);
				offButton.setLabel(offLabel);
				offButton.setListener(new XamTableOffListener(this));
				gameSession.selectionListener.setSelection(2, 0);
				gameSession.turnTimer.stop();
				return;
			}
			break;

		case 3: // '\003'
			break;

		case 4: // '\004'
			if (gameSession.isReady()) {	
				// Outside a fresh round, button 1 gets the choice, 3 gets pass and 0 gets rest. In
				// a fresh round only the choice button, on button 0, is set up. Either way the
				// active seat is highlighted.
				if (!((CardTable)gameSession).isFreshRound()) {
					setupChoiceButton(gameSession.selectionListener.buttons[1]);
					
					ActionButton passButton = gameSession.selectionListener.buttons[3];
					String passLabel = AppUtils.getStringRes(this, R.string.command_35);
					passButton.setLabel(passLabel);
					passButton.setListener(new XamTablePassListener(this));						
					
					ActionButton restButton = gameSession.selectionListener.buttons[0];
					String restLabel = AppUtils.getStringRes(this, R.string.command_36);
					restButton.setLabel(restLabel);
					restButton.setListener(new XamTableRestListener(this));
					
					gameSession.selectionListener.setSelection(2, 1);
					
				} else {
					setupChoiceButton(gameSession.selectionListener.buttons[0]);
					gameSession.selectionListener.setSelection(1, 0);
				}
				
				gameSession.highlightActiveSeat();
				return;
			}
			break;

		default:
			return;
		}
		gameSession.selectionListener.hide();
	}

	@Override
	public final void showGift(int messageId, CardGroup messageIds) {
		((CardTable)gameSession).startTimerIfReady(messageId, messageIds);
	}

	@Override
	public final void sendGift(CardGroup messageIds) {
		((CardTable)gameSession).playCards(messageIds);
	}

	@Override
	public final void showGiftMessage(MessageBody messageBuffer) {
		((CardTable)gameSession).restoreState(messageBuffer);
	}

	@Override
	public final void setGiftCount(int seatId, int amount) {
		((CardTable)gameSession).playCardsAt(seatId, amount);
	}

	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE4;
	}

	@Override
	protected final boolean isLandscapeLayout() {
		// Requires at least ten times the max raise, so a max raise of 500 needs 5000.
		return GameClient.getInstance().getPlayer().getMoney() >= gameSession.getMaxRaise() * 10;
	}

	@Override
	public final void setGiftVisible(int seatId, boolean visibility) {
		((CardTable)gameSession).selectSeat(seatId, visibility);
	}
}
