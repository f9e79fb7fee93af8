/*
 * Builds a title-less dialog with one full-width button per action from the subclass's getActions,
 * stacked in the content view of the inflated layout. Each button carries an
 * ActionButtonClickListener that dismisses the dialog and reports the button's action to the
 * listener set through setListener. The buttons are built once, in onCreate, so getActions runs
 * when the dialog is first created.
 */
package archer.client.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import archer.client.R;

public abstract class BaseActionDialog extends Dialog
{
	/**
	 * Kept from the constructor because the inflater and buttons are only made later, in onCreate.
	 */
	private Context context;
    private LayoutInflater inflater;
    private ViewGroup rootView;
    private ViewGroup contentView;
    /**
     * Package-private so each ActionButtonClickListener can read it at click time; null means
     * clicks only dismiss.
     */
    OnActionClickListener listener;

    /**
     * Can be called before or after the dialog is shown, because the listener is looked up on each
     * click rather than captured.
     */
    public final void setListener(OnActionClickListener listener)
    {
    	this.listener = listener;
    }
    
	public BaseActionDialog(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * The window setup comes before setContentView, since Android needs requestWindowFeature to
	 * run before any content is set.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the dialog closes it without telling the listener, because no button was
        // clicked.
        setCanceledOnTouchOutside(true);

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with a null parent, so the root's layout parameters from the XML
        // are not applied; the WRAP_CONTENT parameters set below supply them.
        rootView = (ViewGroup)inflater.inflate(R.layout.user_action_dialog, null);
        contentView = (ViewGroup)rootView.findViewById(R.id.content);

        // Buttons must be added after contentView is found, because each one is appended to it.
        addActionButtons();

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(rootView);
    }

    private void addActionButtons()
    {
        // The list order is the top-to-bottom button order; an empty list gives a dialog with no
        // buttons.
        List<DialogAction> actions = getActions();
        
        // loop each action
        for(DialogAction action : actions)
        {
        	Button button = new Button(context);
            // Each button gets its own listener that is bound to its action, so one dialog can
            // report several different actions.
            button.setOnClickListener(new ActionButtonClickListener(this, action));
            
        	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	// setMargins takes pixels, so the 5-pixel gap above each button does not scale with
        	// screen density.
        	layoutParams.setMargins(0, 5, 0, 0);
        	button.setLayoutParams(layoutParams);
        	button.requestLayout();
        	button.setBackgroundResource(R.drawable.button_shape_border);
        	
        	int resId;
        	
        	switch (action)
			{
				case SendMail:
					resId = R.string.menu_send_mail;
					break;
				case ViewDetail:
					resId = R.string.menu_view_detail;
					break;
				case Kick:
					resId = R.string.menu_kick;
					break;
				case InviteFriend:
					resId = R.string.menu_invite_friend;
					break;
				case InviteFromWaiting:
					resId = R.string.menu_invite_from_waiting;
					break;
				case AddFriend:
					resId = R.string.menu_add_friend;
					break;
				case RemoveFriend:
					resId = R.string.menu_remove_friend;
					break;
				case AddBot:
					resId = R.string.menu_add_bot;
					break;
				// Any action not matched above falls back to the send-mail label.
				default:
					resId = R.string.menu_send_mail;
					break;
			}
        	
        	button.setText(resId);
        	contentView.addView(button);
        }
    }
    
    // actions shown as buttons, in order
    protected abstract List<DialogAction> getActions();
}
