/*
 * Builds a message by formatting the add-money message resource with the gold amount captured at
 * construction, then shows it through the activity's showError.
 */
package talmelin.gamehd;

final class AddMoneyMessageRunnable implements Runnable {
	final AddMoneyActivity 	activity; 
	private final int		gold;
	AddMoneyMessageRunnable(AddMoneyActivity activity, int gold) {
		this.activity 	= activity ;
		this.gold 		= gold;
	}
	public final void run() {
		String text = String.format(activity.getResources().getString(R.string.addmoney_message_format), gold );
		activity.showError(text);
	}
}
