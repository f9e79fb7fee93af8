package archer.client.handler;

import archer.client.listeners.ExtendedActionListener;

import org.game.net.command.Command;

/**
 * Adds no codes of its own; all handling comes from PlayerStateHandler and its base classes.
 */
public final class AckHandler extends PlayerStateHandler {
    
    public AckHandler(ExtendedActionListener view) {
        super(view);
    }
    
    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
        
        if (isInitialized()) {
            command.getBody();
            command.getCode();
        }
    }
}
