package talmelin.gamehd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import talmelin.gamehd.StandIns;
import standin.MailReplies;
import talmelin.gamehd.MailboxActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;

/** The mailbox as Main's mail button opens it: writing, the inbox, reading and deleting. */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {
	private StandIns standIns;
	private GameServer server;

	@Before
	public void start() throws Exception {
		standIns = new StandIns();
		server = standIns.game;
		server.addAccount("alice", "secret1");
		server.addAccount("bob", "secret1");
	}

	@After
	public void stop() throws Exception {
		standIns.close();
	}

	private MailboxActivity mailbox() throws InterruptedException {
		MailboxActivity mailbox = Lobby.open(StandIns.main(), R.id.notification, MailboxActivity.class);
		ListView list = mailbox.findViewById(R.id.list);
		// The test treats a set adapter as the end of loading, whatever its row count.
		StandIns.await("the inbox", () -> list.getAdapter() != null);
		return mailbox;
	}

	/**
	 * input_title takes the recipient, input_tips the subject and input_message the body. The
	 * dialog is returned so a caller can check whether confirming closed it.
	 */
	private static Dialog compose(MailboxActivity mailbox, String to, String subject, String text) {
		mailbox.findViewById(R.id.compose).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_title)).setText(to);
		((EditText) dialog.findViewById(R.id.input_tips)).setText(subject);
		((EditText) dialog.findViewById(R.id.input_message)).setText(text);
		dialog.findViewById(R.id.confirm_button).performClick();
		return dialog;
	}

	@Test
	public void aMailToAnotherAccountShowsInItsInboxAndIsReadAndDeleted() throws Exception {
		StandIns.logIn(server.getPort(), "alice", "secret1");
		compose(mailbox(), "bob", "Hẹn", "Tối nay chơi nhé");
		GameServer.Account bob = server.accounts.get("bob");
		StandIns.await("the mail in bob's inbox", () -> MailReplies.inbox(bob).size() == 1);

		StandIns.logIn(server.getPort(), "bob", "secret1");
		MainActivity main = StandIns.main();
		TextView unread = main.findViewById(R.id.mail_count);
		// The count on Main is read after the second login, so it reflects the mail the first
		// account just sent.
		StandIns.await("one unread mail on Main", () -> "1".equals(unread.getText().toString()));
		MailboxActivity mailbox = Lobby.open(main, R.id.notification, MailboxActivity.class);
		ListView list = mailbox.findViewById(R.id.list);
		StandIns.await("bob's inbox", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		TextView from = list.getAdapter().getView(0, null, list).findViewById(R.id.sender);
		assertEquals("alice", from.getText().toString());

		list.performItemClick(null, 0, 0);
		// The latest dialog is polled until it holds the message view, because another dialog can
		// still be the latest before the read dialog opens.
		StandIns.await("the mail read", () -> ShadowDialog.getLatestDialog().findViewById(R.id.text_message) != null);
		Dialog read = ShadowDialog.getLatestDialog();
		assertEquals("Tối nay chơi nhé", ((TextView) read.findViewById(R.id.text_message)).getText().toString());
		// Here the read dialog's cancel_button deletes the mail. The wait that follows expects the
		// server inbox to empty and the list to drop to no rows.
		read.findViewById(R.id.cancel_button).performClick();
		StandIns.await("the mail deleted", () -> MailReplies.inbox(bob).isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aMailWithNoRecipientIsNotSent() throws Exception {
		StandIns.logIn(server.getPort(), "alice", "secret1");
		MailboxActivity mailbox = mailbox();
		Dialog dialog = compose(mailbox, "", "Hẹn", "Tối nay chơi nhé");
		StandIns.await("the recipient notice", () -> mailbox.getString(R.string.lb_title_error).equals(ShadowToast.getTextOfLatestToast()));
		// With no recipient, the compose dialog stays open after confirming.
		assertTrue(dialog.isShowing());
		// Nothing reaches the server: the sender's sent record stays empty.
		assertTrue(MailReplies.sent(server.accounts.get("alice")).isEmpty());
	}
}
