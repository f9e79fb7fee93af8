/*
 * Sets up a card table on top of GameTableActivity, using TableScene as gameSession and installing
 * TableHandler as the client handler before delegating to super.j_. Before the game it loads card
 * resources 0 to 5 and 7. onReset shows the selection buttons for player-count states 5, 3 and 2,
 * and only once the scene is ready. Each CardListener callback casts gameSession to TableScene and
 * calls a scene method under a different name, for example setHand calls drawCard.
 */
package talmelin.gamehd;

import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.game.TableScene;
import archer.client.handler.TableHandler;
import archer.client.listeners.CardListener;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardList2;
import archer.common.ComboFinder;

import org.game.net.client.GameClient;

public class PhomTableActivity extends GameTableActivity implements CardListener {
	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		gameSession = new TableScene(this);
		return gameSession;
	}

	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 1, false);
		// Card resource 6 is not in this list.
		int[] items = { 0, 1, 2, 3, 4, 5, 7 };
		for (int i = 0; i < items.length; i++) {
			GameResources.getCard(items[i]);
		}
	}

	@Override
	public final void j_() {
		GameClient.getInstance().setHandler(new TableHandler(this));
		super.j_();
	}

	@Override
	protected final String getPromptText() {
		String fmt = getResources().getString(R.string.registration);
		return String.format(fmt, AppUtils.formatWithCommas(gameSession.getMaxRaise()));
	}

	@Override
	public final void onReset() {
		super.onReset();

		int state = gameSession.getPlayerCount();
		ActionButton btn1, btn2;
		
		// In every state, a scene that is not ready gets the selection hidden. A ready scene
		// always gets the first button set before any second button.
		switch (state) {
			case 5:
				if (!gameSession.isReady()) {
					gameSession.selectionListener.hide();
				} else {
					btn1 = gameSession.selectionListener.buttons[0];
					btn1.setLabel(AppUtils.getStringRes(this, R.string.preparation));
					btn1.setListener(new PhomAutoArrangeListener(this));
					gameSession.selectionListener.setSelection(1, 0);
					((TableScene) gameSession).getActiveHand().cardList.setSelectable(true);
				}
				break;
				
			// When ready, the first button is always throw_card. The second button is draw_cards
			// if hasAtMostOneLoose is true, otherwise implementation_card if a lay-off is
			// available. If neither holds, the scene plays automatically with only the first
			// button set up.
			case 3:
				if (!gameSession.isReady()) {
					gameSession.selectionListener.hide();
				} else {
					btn1 = gameSession.selectionListener.buttons[0];
					btn1.setLabel(AppUtils.getStringRes(this, R.string.throw_card));
					btn1.setListener(new PhomSubmitListener(this));
					gameSession.selectionListener.setSelection(1, 0);
					
					if (((TableScene) gameSession).hasAtMostOneLoose()) {
						((TableScene) gameSession).getActiveHand().cardList.setSelectable(true);
						btn2 = gameSession.selectionListener.buttons[1];
						btn2.setLabel(AppUtils.getStringRes(this, R.string.draw_cards));
						btn2.setListener(new PhomDrawListener(this));
						gameSession.selectionListener.setSelection(2, 0);
					} else if (((TableScene) gameSession).isLayOffAvailable()) {
						((TableScene) gameSession).getActiveHand().cardList.setSelectable(true);
						btn2 = gameSession.selectionListener.buttons[1];
						btn2.setLabel(AppUtils.getStringRes(this, R.string.implementation_card));
						btn2.setListener(new PhomPlayListener(this));
						gameSession.selectionListener.setSelection(2, 0);
					} else {
						((TableScene) gameSession).autoPlay();
					}
				}
				break;
				
			case 2:
				if (!gameSession.isReady()) {
					gameSession.selectionListener.hide();
				} else {
					btn1 = gameSession.selectionListener.buttons[0];
					btn1.setLabel(AppUtils.getStringRes(this, R.string.help));
					btn1.setListener(new PhomHelpListener(this));
					gameSession.selectionListener.setSelection(1, 0);
					
					// The submit button is added only when the discard can be used; the hand is
					// made selectable either way.
					if (((TableScene) gameSession).canUseDiscard()) {
						btn2 = gameSession.selectionListener.buttons[1];
						btn2.setLabel(AppUtils.getStringRes(this, R.string.submit));
						btn2.setListener(new PhomSendListener(this));
						gameSession.selectionListener.setSelection(2, 0);
					}
					
					((TableScene) gameSession).getActiveHand().cardList.setSelectable(true);
				}
				break;
			default:
				break;
		}
		
		// This registration runs on every reset, whatever the state and even when the selection is
		// hidden.
		GameResources.textureManager.register(new PokerRefreshTask(this));
	}
	
	@Override
	public final void setHand(byte boardId, byte card) {
		((TableScene) gameSession).drawCard(card, boardId);
	}
	
	@Override
	public final void clearTable() {
		((TableScene) gameSession).takeDiscard();
	}
	
	@Override
	public final void animateMove(byte boardId, byte card, int to, int duration) {
		((TableScene) gameSession).layOffCard(card, boardId, to, duration);
	}
	
	@Override
	public final void updateBet(int chair, ComboFinder bets) {
		((TableScene) gameSession).applyScores(chair, bets);
	}
	
	@Override
	public final void setDealer(byte boardId, byte roomId) {
		((TableScene) gameSession).discardCard(roomId, boardId);
	}
	
	/**
	 * The bets are cast to CardList2, so callers must pass that subtype or a ClassCastException
	 * follows.
	 */
	@Override
	public final void removeBet(int chair, ComboFinder bets) {
		((TableScene) gameSession).startTimerIfReady(chair, (CardList2) bets);
	}
	
	@Override
	public final void showCard(ComboFinder cards) {
		((TableScene) gameSession).takeCards(cards);
	}
	
	@Override
	public final void placeBet(int chair, int chipId, ComboFinder bets) {
		((TableScene) gameSession).onInstantWin(chair, chipId, bets);
	}
	
	@Override
	public final void setBet(int cards, int chipId) {
		((TableScene) gameSession).applyPenalty(cards, chipId);
	}
	
	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE4;
	}

	@Override
	protected final boolean isLandscapeLayout() {
		// The player's money must be at least 5 times the max raise: with a max raise of 1,000,
		// 5,000 or more returns true.
		return GameClient.getInstance().getPlayer().getMoney() >= (gameSession.getMaxRaise() * 5);
	}
}
