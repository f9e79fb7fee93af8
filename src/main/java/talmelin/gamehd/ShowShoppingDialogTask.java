/*
 * Runnable that builds an item info dialog for the selected item, keeps it on the activity and
 * shows it.
 */
package talmelin.gamehd;

import archer.client.dialog.ItemInfoDialog;

final class ShowShoppingDialogTask implements Runnable {

	final ShoppingActivity activity;

	ShowShoppingDialogTask(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Kept in activity.itemDialog so ShoppingResultTask can dismiss it.
		activity.itemDialog = new ItemInfoDialog(activity, activity.selectedItem);
		activity.itemDialog.show();
	}

}
