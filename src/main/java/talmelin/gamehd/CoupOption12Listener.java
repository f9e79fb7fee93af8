/*
 * Every choice replies with one byte through RequestBuilder.sendByte: 1 for cancel and 2 for any
 * other index.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceListener;
import archer.client.utils.RequestBuilder;

final class CoupOption12Listener
  implements ChoiceListener
{
  final CoupTableActivity activity;
  
  CoupOption12Listener(CoupTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(int index)
  {
    if (index == archer.client.dialog.ChoiceDialog.RESULT_CANCEL) {
      RequestBuilder.sendByte((byte)1);
    } else {
      RequestBuilder.sendByte((byte)2);
    }
  }
}
