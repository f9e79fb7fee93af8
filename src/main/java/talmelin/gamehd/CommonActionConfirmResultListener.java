/*
 * Copies the confirm dialog's check box state into the static GameClient.confirmChecked on every
 * toggle, so the last toggle wins.
 */
package talmelin.gamehd;

import archer.client.dialog.CheckCallback;
import org.game.net.client.GameClient;

final class CommonActionConfirmResultListener
  implements CheckCallback
{
  final CommonActionConfirmTask task;
  
  CommonActionConfirmResultListener(CommonActionConfirmTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void onToggle(boolean checked)
  {
    GameClient.confirmChecked = checked;
  }
}
