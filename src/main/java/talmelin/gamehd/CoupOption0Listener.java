/*
 * When the dialog reports cancel, sends byte 0 through RequestBuilder.sendByte. Any other choice
 * index has no effect.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceListener;
import archer.client.utils.RequestBuilder;

final class CoupOption0Listener
  implements ChoiceListener
{
  final CoupTableActivity activity;
  
  CoupOption0Listener(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(int index)
  {
    if (index == archer.client.dialog.ChoiceDialog.RESULT_CANCEL) {
      RequestBuilder.sendByte((byte)0);
    }
  }
}
