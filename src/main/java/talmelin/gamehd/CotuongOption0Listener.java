/*
 * Only a cancel choice sends byte 0 through RequestBuilder.sendByte. Any other index sends
 * nothing.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.utils.RequestBuilder;

final class CotuongOption0Listener implements ChoiceListener
{
  final CotuongTableActivity activity;
  
  CotuongOption0Listener(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(int index)
  {
    if (index == ChoiceDialog.RESULT_CANCEL) {
      RequestBuilder.sendByte((byte)0);
    }
  }
}
