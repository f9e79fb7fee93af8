/*
 * Adds one friend action after the default view-detail and send-mail buttons, picked from two
 * constructor flags.
 */
package archer.client.dialogs;

import android.content.Context;

import java.util.List;

public final class FriendActionDialog extends DefaultActionDialog
{
	private boolean isFriend;
	private boolean canAddFriend;
	
	public FriendActionDialog(Context context, boolean isFriend, boolean canAddFriend)
	{
		super(context);
		this.isFriend = isFriend;
		this.canAddFriend = canAddFriend;
	}

	@Override
	protected final List<DialogAction> getActions()
	{
		List<DialogAction> list = super.getActions();
		
		// canAddFriend is checked first; when it is true, isFriend has no effect and the third
		// button is AddFriend.
		if (canAddFriend)
			list.add(DialogAction.AddFriend);
		else
			list.add(isFriend ? DialogAction.AddFriend : DialogAction.RemoveFriend);
		
		return list;
	}
}
