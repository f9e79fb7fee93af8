/*
 * Sends the OperatorDialog's account and amount text, read when run() executes, with its current
 * operator through RequestBuilder.sendPairLevel. The values are passed as raw strings, without
 * conversion here.
 */
package archer.client.dialog;

import archer.client.utils.RequestBuilder;

final class SubmitRunnable implements Runnable {
    final OperatorDialog owner;

    SubmitRunnable(OperatorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RequestBuilder.sendPairLevel(
                owner.accountInput.getText().toString(),
                owner.amountInput.getText().toString(),
                owner.operator);
    }
}
