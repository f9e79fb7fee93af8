/*
 * Runnable that sends an acknowledgement with code 1 and an empty string. TwoFingerDialog starts
 * it once it sees both images touched.
 */
package archer.client.dialog;

import archer.client.utils.RequestBuilder;
import archer.common.CodeEntry;

final class SendMessageTask implements Runnable {
    final TwoFingerDialog dialog;
    
    SendMessageTask(TwoFingerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void run() {
        RequestBuilder.sendAcknowledgement(new CodeEntry((byte) 1, ""));
    }
}
