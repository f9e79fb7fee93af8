/*
 * Three constants: NONE plus POST_ON_WALL and LIKE_FAN_PAGE.
 */
package talmelin.gamehd;

enum PendingAction {
    NONE,
    POST_ON_WALL,
    LIKE_FAN_PAGE
}
