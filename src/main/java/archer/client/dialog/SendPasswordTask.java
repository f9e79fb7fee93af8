/*
 * Runnable that sends the second-stage registration value as an acknowledgement with code 3.
 * RegisterSubmitListener starts it once the stage has moved past the name.
 */
package archer.client.dialog;

import archer.client.utils.RequestBuilder;
import archer.common.CodeEntry;

final class SendPasswordTask implements Runnable {
    final RegisterSubmitListener owner;
    private final String name;
    
    SendPasswordTask(RegisterSubmitListener owner, String name) {
        this.owner = owner;
        this.name = name;
    }
    
    @Override
    public final void run() {
        RequestBuilder.sendAcknowledgement(new CodeEntry((byte) 3, this.name));
    }
}
