/*
 * Checks that the three text fields of a CreateDialog are non-empty and then sends them to the
 * game server as command 107, closing the dialog only after sending.
 */
package archer.client.dialog;

import android.view.View;

import archer.client.R;
import archer.client.utils.MessageUtils;

import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;

final class CreateClickListener implements View.OnClickListener {
	final CreateDialog owner;

	CreateClickListener(CreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		boolean success = false;
		// Fields are checked in the order first, second, third. The first empty one shows its own
		// error string and the rest are skipped, so at most one message appears per click.
		if (owner.firstInput.getText() == null || owner.firstInput.getText().length() == 0) {
			MessageUtils.showResourceMessage(owner.dialogContext, R.string.lb_title_error);
		} else if (owner.secondInput.getText() == null || owner.secondInput.getText().length() == 0) {
			MessageUtils.showResourceMessage(owner.dialogContext, R.string.lb_tips_error);
		} else if (owner.thirdInput.getText() == null || owner.thirdInput.getText().length() == 0) {
			MessageUtils.showResourceMessage(owner.dialogContext, R.string.lb_message_error);
		} else {
			success = true;
		}
		if (!success) {
			// On any empty field the dialog stays open so the user can correct it.
			return;
		}

		String second = owner.secondInput.getText().toString();
		String third = owner.thirdInput.getText().toString();
		String first = owner.firstInput.getText().toString();
		// The body holds second, third, first, which is not the on-screen order. Whatever reads
		// command 107 depends on this order.
		MessageBuilder<Message2> body = new MessageBody();
		body.writeString(second);
		body.writeString(third);
		body.writeString(first);
		Command command = CommandFactory.create(body, 107);
		GameClient.getInstance().send(command);
		owner.dismiss();
	}
}
