package talmelin.gamehd;

import android.view.View;

final class BetLode3cangClickListener implements View.OnClickListener
{
  final BetLode3cangActivity activity;
  
  BetLode3cangClickListener(BetLode3cangActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    // Invalid input shows the fixed message. Valid input shows errorMessage when validateBet
    // returns false, and the bet dialog otherwise.
    if (activity.validateInput())
    {
      if (!activity.validateBet()) {
        activity.showError(activity.errorMessage);
      } else {
        activity.showBetDialog();
      }
    }
    else {
      activity.showError("Nhập dữ liệu không đúng, mời bạn đặt lại!");
    }
  }
}
