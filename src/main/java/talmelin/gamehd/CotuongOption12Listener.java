/*
 * Every choice sends exactly one byte. Cancel sends 1, and any other index sends 2.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.utils.RequestBuilder;

final class CotuongOption12Listener implements ChoiceListener
{
  final CotuongTableActivity activity;
  
  CotuongOption12Listener(CotuongTableActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(int index)
  {
    if (index == ChoiceDialog.RESULT_CANCEL) {
      RequestBuilder.sendByte((byte)1);
    } else {
      RequestBuilder.sendByte((byte)2);
    }
  }
}
