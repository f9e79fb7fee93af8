/*
 * Status values that GoalTracker.getStatus derives from its bonus flag and its progress against
 * target.
 */
package archer.client.match;

public enum GoalStatus {
	REACHTARGET,
	DOING,
	GOTBONUS
}
