package org.game.net.message;

/**
 * The type argument of MessageBuilder. It has no members.
 */
public class Message2 {
}
