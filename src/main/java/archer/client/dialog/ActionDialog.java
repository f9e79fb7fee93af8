/*
 * Popup with two buttons, each of which sends one request to the game server and then closes the
 * popup. initViews looks both buttons up in contentView, so contentView must already be inflated
 * when it runs. onClick tells the buttons apart by view id.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import archer.client.utils.RequestBuilder;
import talmelin.gamehd.R;
import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;

public final class ActionDialog extends BasePopup implements View.OnClickListener {
    private Button primaryButton;
    private Button secondaryButton;

    public ActionDialog(Context context) {
        super(context, R.layout.dialog_action);
        inflateContent();
    }

    @Override
    protected final void initViews() {
        primaryButton = (Button) contentView.findViewById(R.id.btn_main_action);
        primaryButton.setOnClickListener(this);
        secondaryButton = (Button) contentView.findViewById(R.id.btn_alternate_action);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_main_action:
                // The main button sends a command built by CommandFactory, with a null first
                // argument, through the shared GameClient instance.
                GameClient.getInstance().send(CommandFactory.create(null, 64));
                dismiss();
                break;
            case R.id.btn_alternate_action:
                // The alternate button goes through RequestBuilder's single-kind request rather
                // than a CommandFactory command.
                RequestBuilder.sendKind((byte) 93);
                dismiss();
                break;
        }
    }
}
