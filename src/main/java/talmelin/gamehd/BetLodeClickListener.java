package talmelin.gamehd;

import android.view.View;

final class BetLodeClickListener
  implements View.OnClickListener
{
  final BetLodeActivity activity;
  
  BetLodeClickListener(BetLodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    // A failed selection shows errorMessage. Otherwise dialogs are only dismissed and the return
    // value is ignored.
    if (!activity.validateSelection()) {
      activity.showError(activity.errorMessage);
    } else {
      activity.dismissDialogs();
    }
  }
}
