/*
 * Passes every packet straight to BaseHandler and adds no handling of its own for an
 * EmptyViewListener.
 */
package archer.client.handler;

import archer.client.listeners.EmptyViewListener;

import org.game.net.command.Command;

public final class EmptyHandler extends BaseHandler {

    public EmptyHandler(EmptyViewListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
    }
}
