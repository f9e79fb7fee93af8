/*
 * Identifies each action a dialog button can report to OnActionClickListener.
 */
package archer.client.dialogs;

public enum DialogAction
{
	SendMail,
	ViewDetail,
	Kick,
	InviteFromWaiting,
	InviteFriend,
	AddFriend,
	RemoveFriend,
	AddBot
}
