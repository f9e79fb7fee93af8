/*
 * Enumerates why a player leaves: own exit, kicks, timeouts, low cash.
 */
package archer.common;

public enum LeaveReason {

	PLAYER_LEAVE_GAME,
	OWNER_KICK,
	RUN_OUT_OF_CASH_KICK,
	TIME_OUT_KICK,
	UNREADY_TIMEOUT,
	LOW_CASH;
}
