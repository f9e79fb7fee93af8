package archer.client.dialogs;

import android.view.View;

final class ActionButtonClickListener implements View.OnClickListener
{
    private final DialogAction action;
    final BaseActionDialog dialog;
    
    ActionButtonClickListener(BaseActionDialog dialog, DialogAction action)
    {
    	this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v)
    {
    	// Dismisses before notifying, so the dialog closes even when no listener is set.
    	dialog.dismiss();
    	
        if (dialog.listener != null)
            dialog.listener.onClick(v, action);
    }
}
