/*
 * Sets up a card table for one game mode on top of GameTableActivity, using MaubinhScene as
 * gameSession. Before the game it loads the screen and card resource 8, and it installs
 * StatusHandler as the client handler before delegating to super.j_. onReset wires the selection
 * buttons, and the ItemListener callbacks cast gameSession to MaubinhScene and forward to it.
 */
package talmelin.gamehd;

import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.game.maubinh.MaubinhScene;
import archer.client.handler.StatusHandler;
import archer.client.listeners.ItemListener;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.CardGroups;

import org.game.net.message.MessageBody;
import org.game.net.client.GameClient;

public class MaubinhTableActivity extends GameTableActivity implements ItemListener {
	@Override
	public final void onBeforeGame() {
		GameResources.loadScreen(this, 1, true);
		// Only card resource 8 is requested for this table.
		int[] items = { 8 };
		for (int i = 0; i < items.length; i++) {
			GameResources.getCard(items[i]);
		}
	}

	@Override
	public final void j_() {
		GameClient.getInstance().setHandler(new StatusHandler(this));
		super.j_();
	}

	@Override
	public final org.anddev.andengine.d.c.b createBackgroundScene() {
		n.a(new org.anddev.andengine.d.g.c());
		gameSession = new MaubinhScene(this);
		return gameSession;
	}

	@Override
	protected final String getPromptText() {
		String fmt = getResources().getString(R.string.registration);
		// The max raise is comma-formatted into the registration resource string.
		return String.format(fmt, AppUtils.formatWithCommas(gameSession.getMaxRaise()));
	}

	@Override
	public final void onReset() {
		super.onReset();
		
		int state = gameSession.getPlayerCount();
		int numPlayers = gameSession.seatManager.getSeatedCount();
		boolean vipMode = ((MaubinhScene) gameSession).getTableInfo().autoStart;
		
		// Only state 2 changes the buttons. It hides the selection when exactly two players are
		// seated or the table auto-starts; otherwise the first button becomes the bot button,
		// wired to MaubinhClickListener.
		switch (state) {
			case 2:
				if (numPlayers == 2 || vipMode) {
					gameSession.selectionListener.hide();
				} else {
					ActionButton btn1 = gameSession.selectionListener.buttons[0];
					btn1.setLabel(AppUtils.getStringRes(this, R.string.bot));
					btn1.setListener(new MaubinhClickListener(this));
					gameSession.selectionListener.setSelection(1, 0);
				}
				break;
			default:
				break;
			}
		}
	
	@Override
	protected final TableType createGameListener() {
		return TableType.TABLE4;
	}
	
	@Override
	protected final boolean isLandscapeLayout() {
		// The player's money must be at least 20 times the max raise: with a max raise of 1,000,
		// 20,000 or more returns true.
		return GameClient.getInstance().getPlayer().getMoney() >= (gameSession.getMaxRaise() * 20);
	}
	
	@Override
	public final void showItem(CardGroups itm) {
		((MaubinhScene) gameSession).showCardGroups(itm);
	}
	
	@Override
	public final void onTimeout(int timeOut) {
		((MaubinhScene) gameSession).setTimeout(timeOut);
	}
	
	@Override
	public final void showChat(MessageBody chat) {
		((MaubinhScene) gameSession).showChat(chat);
	}
	
	@Override
	public final void updateSeat(int id, int idIn) {
		((MaubinhScene) gameSession).updateSeat(id, idIn);
	}
	
	@Override
	public final void hideChat(MessageBody hide) {
		((MaubinhScene) gameSession).hideChat(hide);
	}
}
