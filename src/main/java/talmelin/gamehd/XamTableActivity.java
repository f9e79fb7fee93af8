package talmelin.gamehd;

import archer.client.handler.SeatHandler;
import archer.client.listeners.GiftListener;
import archer.client.board.ActionButton;
import archer.client.scene.widget.ResourceLoader;
import archer.client.prompt.CardTable;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardSet;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;

/**
 * Xam table with the four-seat layout. Card events from the handler are passed on to the CardTable
 * scene.
 */
public class XamTableActivity extends GameTableActivity implements GiftListener {
	@Override
	public final void onBeforeGame() {
		ResourceLoader.loadScreen(this, 1, false);
		// Preloads three card resources before the game starts.
		for (int cardIds[] = { 10, 12, 13 }, i = 0; i < cardIds.length; i++) {
			ResourceLoader.getCard(cardIds[i]);
		}
	}

	@Override
	public final void onLoadComplete() {
		// This table's SeatHandler is installed before the base class finishes loading.
		GameClient.getInstance().setHandler(new SeatHandler(this));
		super.onLoadComplete();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		gameSession = new CardTable(this);
		return gameSession;
	}

	@Override
	protected final String getPromptText() {
		return String.format(getResources().getString(R.string.title_50), AppUtils.formatWithCommas(gameSession.getBetAmount()));
	}

	@Override
	protected final boolean shouldConfirmLeave() {
		// Without a local player, or with the local seat folded, leaving needs no confirmation.
		if (gameSession.getMyPlayer() == null) {
			return false;
		} else {
			CardTable cardTable = (CardTable)gameSession;
			if (cardTable.getLocalSeat().isFolded())
				return false;
			else
				return super.shouldConfirmLeave();
		}
	}
	

	
	private void setupChoiceButton(ActionButton choiceButton) {
		CharSequence choiceLabel = AppUtils.getStringRes(this, R.string.command_40);
		choiceButton.setLabel(choiceLabel);
		choiceButton.setListener(new XamTableActionListener(this));
	}
	
	
	@Override
	public final void onReset() {
		super.onReset();
		// State 2 for the host shows invite and off buttons and cancels the ready timer. State 3,
		// and state 2 for others, hides the bar. State 4 on your own turn shows play buttons. Any
		// other state leaves the bar unchanged.
		switch (gameSession.getGameState()) {
		case 2: // '\002'
			if (gameSession.isHost()) {
				ActionButton inviteButton = gameSession.actionBar.buttons[0];
				CharSequence inviteLabel = AppUtils.getStringRes(this, R.string.command_58);
				inviteButton.setLabel(inviteLabel);
				inviteButton.setListener(new XamTableInviteListener(this));
				ActionButton offButton = gameSession.actionBar.buttons[1];
				CharSequence offLabel = AppUtils.getStringRes(this, R.string.command_59);
				offButton.setLabel(offLabel);
				offButton.setListener(new XamTableOffListener(this));
				gameSession.actionBar.showButtons(2, 0);
				gameSession.readyTimer.cancel();
				return;
			}
			break;

		case 3: // '\003'
			break;

		case 4: // '\004'
			if (gameSession.isMyTurn()) {	
				// Mid-round, the choice button goes in slot 1, with rest in slot 0 and pass in
				// slot 3. A fresh round shows only the choice button, in slot 0.
				if (!((CardTable)gameSession).isFreshRound()) {
					setupChoiceButton(gameSession.actionBar.buttons[1]);
					
					ActionButton passButton = gameSession.actionBar.buttons[3];
					CharSequence passLabel = AppUtils.getStringRes(this, R.string.command_35);
					passButton.setLabel(passLabel);
					passButton.setListener(new XamTablePassListener(this));						
					
					ActionButton restButton = gameSession.actionBar.buttons[0];
					CharSequence restLabel = AppUtils.getStringRes(this, R.string.command_36);
					restButton.setLabel(restLabel);
					restButton.setListener(new XamTableRestListener(this));
					
					gameSession.actionBar.showButtons(2, 1);
					
				} else {
					setupChoiceButton(gameSession.actionBar.buttons[0]);
					gameSession.actionBar.showButtons(1, 0);
				}
				
				gameSession.startTurnTimer();
				return;
			}
			break;

		default:
			return;
		}
		gameSession.actionBar.hideButtons();
	}

	@Override
	public final void showGift(int messageId, CardSet messageIds) {
		((CardTable)gameSession).dealCards(messageId, messageIds);
	}

	@Override
	public final void sendGift(CardSet messageIds) {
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
		// Requires money of at least 10 × the bet level; for example, bet level 500 needs 5000.
		return GameClient.getInstance().getPlayer().getMoney() >= gameSession.getBetLevel() * 10;
	}

	@Override
	public final void setGiftVisible(int seatId, boolean visibility) {
		((CardTable)gameSession).selectSeat(seatId, visibility);
	}
}
