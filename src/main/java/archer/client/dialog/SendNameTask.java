/*
 * Runnable that sends the registration name as an acknowledgement with code 2.
 * RegisterSubmitListener starts it during the first registration stage.
 */
package archer.client.dialog;

import archer.client.utils.RequestBuilder;
import archer.common.CodeEntry;

final class SendNameTask implements Runnable {
    private final String name;
    final RegisterSubmitListener owner;
    
    SendNameTask(RegisterSubmitListener owner, String name) {
        this.owner = owner;
        this.name = name;
    }
    
    @Override
    public final void run() {
        RequestBuilder.sendAcknowledgement(new CodeEntry((byte) 2, this.name));
    }
}
