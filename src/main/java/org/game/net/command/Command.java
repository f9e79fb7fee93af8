package org.game.net.command;

import org.game.net.message.MessageBody;

/**
 * One command: its id and its body. The ids below are the library's own; no screen sends or
 * switches on them.
 */
public class Command {
    /** Client: connect, [S deviceId]. Server: the same id, empty, reaches onOpened. */
    public static final int CONNECT = -128;
    /** Client: S user, S password, S deviceInfo. */
    public static final int LOGIN = -127;
    /**
     * Client (register): S user, S password, S deviceInfo, I cpId, S subCp, S mac, S referrer,
     * S market; a null string is sent as "".
     */
    public static final int REGISTER = -126;
    /** Client: S name, S deviceId. */
    public static final int LOGIN_NAME = -125;
    /** Server: the login result, read by handleLogin. */
    public static final int LOGIN_REPLY = -124;
    /** Server: S text, reaches onNotice. */
    public static final int NOTICE = -123;
    /** Server: reaches onKicked. */
    public static final int KICKED = -122;
    /** Server: reaches onClosed. */
    public static final int CLOSED = -121;
    /** Server: reaches onReset. */
    public static final int RESET = -120;
    /** Server: reaches onRefresh. */
    public static final int REFRESH = -119;
    /** Server: reaches onRetry. */
    public static final int RETRY = -118;
    /** Server: reaches onFailure. */
    public static final int FAILURE = -117;
    /** Server: I money, B level, B avatar id of the logged-in player, kept by the client itself. */
    public static final int PLAYER = -114;
    /** Made by the client itself when it reconnects; reaches onReconnecting. */
    public static final int RECONNECTING = -116;
    /** Made by the client itself when the connection is lost; reaches onClosed, then onDisconnected. */
    public static final int LOST = -115;

    private final int code;
    private final MessageBody body;

    public Command(int code, MessageBody body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public MessageBody getBody() {
        return body;
    }
}
