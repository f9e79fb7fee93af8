package org.game.net.command.handler;

import org.game.net.client.Session;
import org.game.net.command.Command;

/**
 * Receives the commands of the connection. The client calls dispatch, which passes the
 * library's own ids to the hooks below and every other id to handlePacket. A lost connection
 * reaches onClosed, then onDisconnected. The hooks do nothing by default.
 */
public abstract class CommandHandler {
    private final Session session;

    public CommandHandler(Session session) {
        this.session = session;
    }

    public abstract void handlePacket(Command cmd);

    protected abstract void onDisconnected();

    public final void dispatch(Command cmd) {
        switch (cmd.getCode()) {
            case Command.CONNECT: onOpened(cmd); break;
            case Command.LOGIN_REPLY: handleLogin(cmd); break;
            case Command.NOTICE: onNotice(cmd); break;
            case Command.KICKED: onKicked(cmd); break;
            case Command.CLOSED: onClosed(cmd); break;
            case Command.RESET: onReset(cmd); break;
            case Command.REFRESH: onRefresh(cmd); break;
            case Command.RETRY: onRetry(cmd); break;
            case Command.FAILURE: onFailure(cmd); break;
            case Command.RECONNECTING: onReconnecting(cmd); break;
            case Command.LOST: onClosed(cmd); onDisconnected(); break;
            default: handlePacket(cmd);
        }
    }

    public void onOpened(Command cmd) {
    }

    public void onClosed(Command cmd) {
    }

    public void onKicked(Command cmd) {
    }

    public void onRefresh(Command cmd) {
    }

    public void onRetry(Command cmd) {
    }

    public void onFailure(Command cmd) {
    }

    public void handleLogin(Command cmd) {
    }

    protected void onReconnecting(Command cmd) {
    }

    protected void onNotice(Command cmd) {
    }

    protected void onReset(Command cmd) {
    }
}
