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
    // A failed selection shows errorMessage. Otherwise the amount dialog is shown.
    if (!activity.validateSelection()) {
      activity.showError(activity.errorMessage);
    } else {
      activity.showBetDialog();
    }
  }
}
