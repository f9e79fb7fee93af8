/*
 * Runnable that connects the shared GameClient to the host and port from the splash activity's
 * updater, passing a device id. It then installs a SessionHandler bound to that activity.
 */
package talmelin.gamehd;

import archer.client.handler.SessionHandler;
import archer.client.utils.AppUtils;
import org.game.net.client.GameClient;

final class SplashLoadTask
  implements Runnable
{
  final SplashActivity activity;

  SplashLoadTask(SplashActivity paramSplashActivity)
  {
    activity = paramSplashActivity;
  }

  public void run()
  {
    GameClient.getInstance().connect(activity.updater.getHost(), activity.updater.getPort(), AppUtils.getDeviceId2(activity));
    GameClient.getInstance().setHandler(new SessionHandler(activity));
  }
}
