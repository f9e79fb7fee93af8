/*
 * Offers two actions, view detail followed by send mail, and serves as the base list that the
 * friend dialogs extend.
 */
package archer.client.dialogs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionDialog extends BaseActionDialog
{
	public DefaultActionDialog(Context context)
	{
		super(context);
	}

	@Override
	protected List<DialogAction> getActions()
	{
		// A new list is built on each call, so subclasses can append to it safely.
		List<DialogAction> list = new ArrayList<DialogAction>();
		list.add(DialogAction.ViewDetail);
		list.add(DialogAction.SendMail);
		return list;
	}
}
