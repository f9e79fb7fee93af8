/*
 * Handles the result of an inventory query for the add-money screen. A failed query shows the
 * result as a message; otherwise an owned purchase, if one is found, is stored and then sent.
 */
package talmelin.gamehd;

import archer.client.billing.util.BillingResult;
import archer.client.billing.util.Inventory;
import archer.client.billing.util.InventoryQueryListener;
import archer.client.billing.util.Purchase;

final class AddMoneyInventoryListener implements InventoryQueryListener
{
  final AddMoneyActivity activity;
  
  AddMoneyInventoryListener(AddMoneyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onInventoryQueried(BillingResult result, Inventory inventory)
  {
    if (result.isFailure()) {
      activity.showMessage("Failed to query inventory: " + result);
    } else {
      // findOwnedPurchase may return null, and only a non-null purchase is stored in
      // pendingPurchase before sendPurchase is called.
      Purchase purchase = (Purchase) AddMoneyActivity.findOwnedPurchase(inventory);
      if (purchase != null) {
        this.activity.pendingPurchase = purchase;
        this.activity.sendPurchase(purchase);
      }
    }
  }
}
