/*
 * Runnable that calls RequestBuilder.requestAll without reading any activity state.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class CommonActionEndTask
  implements Runnable
{
  final CommonActionActivity activity;
  
  CommonActionEndTask(CommonActionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    RequestBuilder.requestAll();
  }
}
