/*
 * Looks up the add-money HTTP error text in the activity's resources and shows it through the
 * activity's showError.
 */
package talmelin.gamehd;

/**
 * Error message runnable.
 */
final class AddMoneyErrorRunnable implements Runnable {
	final AddMoneyActivity  activity ;
	AddMoneyErrorRunnable(AddMoneyActivity activity)	{
		this.activity = activity;
	}
	public final void run()	{
		
		String err = this.activity.getResources().getString(R.string.addmoney_http_error);
		this.activity.showError(err);
	}
}
