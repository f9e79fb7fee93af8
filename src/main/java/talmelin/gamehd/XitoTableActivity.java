/*
 * Table activity that builds a GameTableScreen as its scene and forwards card and round events to
 * it. createBackgroundScene creates the screen and stores it in gameSession, and the casts to
 * GameTableScreen in the other methods depend on that. onLoadComplete installs a ChipHandler on
 * the shared client before the parent finishes loading. onReset sets up the four action buttons
 * according to player count. The ShopListener callbacks pass their arguments straight to screen
 * methods.
 */
package talmelin.gamehd;

import archer.client.listeners.ShopListener;
import archer.client.board.ActionButton;
import archer.client.board.GameResources;
import archer.client.table2.GameTableScreen;
import archer.client.handler.ChipHandler;
import archer.client.utils.AppUtils;
import archer.client.utils.TableType;
import archer.common.Card;
import archer.common.CardList2;
import org.game.net.client.GameClient;

public class XitoTableActivity extends GameTableActivity implements ShopListener
{
  @Override
  protected final boolean isLandscapeLayout()
  {
    // True when the player's money is at least the session's max raise. With a max raise of 200,
    // money 200 gives true and 199 gives false; the factor of 1 leaves the value unchanged.
    return GameClient.getInstance().getPlayer().getMoney() >= gameSession.getMaxRaise() * 1;
  }
  
  @Override
  protected final boolean shouldConfirmLeave()
  {
    // Leaving needs confirmation only when there is an active player and the lead panel reports a
    // round in progress, and then the parent decides. Without an active player, or outside a
    // round, this returns false.
    return gameSession.getActivePlayer() != null ? ((GameTableScreen)gameSession).getLeadPanel().isInRound() ? super.shouldConfirmLeave() : false : false;
  }
  
  @Override
  protected final TableType createGameListener()
  {
    // This activity always returns TABLE6, whatever the table state.
    return TableType.TABLE6;
  }
  
  @Override
  public final void onBeforeGame()
  {
    GameResources.loadScreen(this, 0, true);
    
    loadSounds();
  }
  
  @Override
  public final void onLoadComplete()
  {
    // The handler is set before super.onLoadComplete, so it is already in place while the parent
    // finishes loading.
    GameClient.getInstance().setHandler(new ChipHandler(this));
    super.onLoadComplete();
  }
  
  @Override
  public final org.anddev.andengine.d.c.b createBackgroundScene()
  {
    engine.a(new org.anddev.andengine.d.g.c());
    // The GameTableScreen casts in this class hold because gameSession is assigned here.
    gameSession = new GameTableScreen(this);
    return gameSession;
  }
  
  @Override
  public final void onReset()
  {
    super.onReset();
    
    // With two players the selection is hidden, and it is cleared only when the active player is
    // playing. Three ready players get labelled and wired buttons. Four players, or three not
    // ready, hide the selection, and any other count changes nothing.
    switch (gameSession.getPlayerCount())
    {
      case 2: 
        gameSession.selectionListener.hide();
        if (gameSession.getActivePlayer().isPlaying()) {
          gameSession.selectionListener.clearSelection();
        }
        break;
      case 3: 
        if (gameSession.isReady())
        {
          // Buttons 3 and 2 are set whenever the session is ready. Buttons 1 and 0 are set only
          // with a draw option, which also moves the selection from (0, 2) to (2, 2).
          ActionButton invite = gameSession.selectionListener.buttons[3];
          invite.setLabel(AppUtils.getStringRes(this, R.string.text4));
          invite.setListener(new XitoTableInviteListener(this));
          
          ActionButton action2 = gameSession.selectionListener.buttons[2];
          action2.setLabel(AppUtils.getStringRes(this, R.string.text5));
          action2.setListener(new XitoTablePlayListener(this));
          if (((GameTableScreen)gameSession).hasDrawOption())
          {
            ActionButton action1 = gameSession.selectionListener.buttons[1];
            action1.setLabel(AppUtils.getStringRes(this, R.string.text6));
            action1.setListener(new XitoTableActionListener(this));
            ActionButton action0 = gameSession.selectionListener.buttons[0];
            action0.setLabel(AppUtils.getStringRes(this, R.string.text7));
            action0.setListener(new XitoTableBetListener(this));
            
            gameSession.selectionListener.setSelection(2, 2);
          }
          else
          {
            gameSession.selectionListener.setSelection(0, 2);
          }
          // Runs in both branches after the labels, listeners and selection have been set.
          gameSession.selectionListener.refresh();
          break;
        }
        // not ready: falls through to case 4
      case 4: 
        gameSession.selectionListener.hide();
        break;
      default:
        break;
    }
  }
  
  /**
   * The ShopListener callbacks below forward to table-screen methods with different names. For
   * example, buyItem goes to onDeal and showShop goes to onReveal.
   */
  @Override
  public final void buyItem(CardList2 item)
  {
    ((GameTableScreen)gameSession).onDeal(item);
  }
  
  @Override
  public final void setShopPrice(int i, Card card)
  {
    ((GameTableScreen)gameSession).onCardPlayed(i, card);
  }
  
  @Override
  public final void showShop(CardList2 cardList)
  {
    ((GameTableScreen)gameSession).onReveal(cardList);
  }
  
  @Override
  public final void refreshShop()
  {
    ((GameTableScreen)gameSession).clearHand();
  }
  
  /**
   * The names cross here: onTimeout goes to handlePush, while onItemSelected goes to
   * handleTimeout.
   */
  @Override
  public final void onTimeout(int i)
  {
    ((GameTableScreen)gameSession).handlePush(i);
  }
  
  @Override
  public final void onItemSelected(int i)
  {
    ((GameTableScreen)gameSession).handleTimeout(i);
  }
  
  @Override
  public final void setShopItem(int i, CardList2 cardList)
  {
    ((GameTableScreen)gameSession).onRoundStart(i, cardList);
  }
  
  @Override
  public final void onItemBought(int i)
  {
    ((GameTableScreen)gameSession).handleLose(i);
  }
}
