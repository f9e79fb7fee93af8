/*
 * Adds a third button after the default two that shows RemoveFriend when isFriend is true and
 * AddFriend when it is false.
 */
package archer.client.dialogs;

import android.content.Context;

import java.util.List;

public final class FriendToggleDialog extends DefaultActionDialog
{
	private boolean isFriend;
	
	public FriendToggleDialog(Context context, boolean isFriend)
	{
		super(context);
		this.isFriend = isFriend;
	}

	@Override
	protected final List<DialogAction> getActions()
	{
		List<DialogAction> list = super.getActions();
		// The flag is read when getActions runs, which happens in onCreate.
		list.add(isFriend ? DialogAction.RemoveFriend : DialogAction.AddFriend);
		return list;
	}
}
