// Stands in for the game server's mail: the mails of the accounts made in the run,
// kept per account as they are sent; inbox, sent box, reading, deleting and writing.
package standin;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.game.net.message.MessageBody;

public final class MailReplies implements GameServer.Replies {
	/** One mail as sent; the sender and each recipient hold it in their own box. */
	public static final class Mail {
		public final String id = UUID.randomUUID().toString();
		public final long date = System.currentTimeMillis();
		public final String from;
		public final String to;
		public final String subject;
		public final String text;
		public boolean read;

		Mail(String from, String to, String subject, String text) {
			this.from = from;
			this.to = to;
			this.subject = subject;
			this.text = text;
		}
	}

	/** Received and sent mails by account. */
	private static final Map<GameServer.Account, List<Mail>> inboxes = new ConcurrentHashMap<GameServer.Account, List<Mail>>();
	private static final Map<GameServer.Account, List<Mail>> sentBoxes = new ConcurrentHashMap<GameServer.Account, List<Mail>>();

	public static List<Mail> inbox(GameServer.Account account) {
		return inboxes.computeIfAbsent(account, key -> new CopyOnWriteArrayList<Mail>());
	}

	public static List<Mail> sent(GameServer.Account account) {
		return sentBoxes.computeIfAbsent(account, key -> new CopyOnWriteArrayList<Mail>());
	}

	/** The unread mails in the account's inbox, as Main's -46 carries the count. */
	static byte unread(GameServer.Account account) {
		int count = 0;
		for (Mail mail : inbox(account)) {
			count += mail.read ? 0 : 1;
		}
		return (byte) count;
	}

	@Override
	public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
		GameServer.Account account = client.account;
		MessageBody out = new MessageBody();
		switch (id) {
			case 103: // inbox -> 104 {S id, L date, S from, S subject, B read}*
				for (Mail mail : inbox(account)) {
					out.writeString(mail.id);
					out.writeLong(mail.date);
					out.writeString(mail.from);
					out.writeString(mail.subject);
					out.writeByte((byte) (mail.read ? 1 : 0));
				}
				client.send(104, out);
				return true;
			case 105: // sent -> 106 {S id, L date, S to (';' between names), S subject}*
				for (Mail mail : sent(account)) {
					out.writeString(mail.id);
					out.writeLong(mail.date);
					out.writeString(mail.to);
					out.writeString(mail.subject);
				}
				client.send(106, out);
				return true;
			case 110: { // read: S id -> 111 L date, S from, S to, S subject, S text
				Mail mail = find(account, in.readString());
				if (mail != null) {
					mail.read = true;
					out.writeLong(mail.date);
					out.writeString(mail.from);
					out.writeString(mail.to);
					out.writeString(mail.subject);
					out.writeString(mail.text);
					client.send(111, out);
				}
				return true;
			}
			case 112: { // delete: S id, no answer
				Mail mail = find(account, in.readString());
				inbox(account).remove(mail);
				sent(account).remove(mail);
				return true;
			}
			case 107: { // write: S subject, S text, S to -> 108, or 109 S notice naming an unknown recipient
				String subject = in.readString();
				String text = in.readString();
				String to = in.readString();
				for (String name : to.split(";")) {
					if (!server.accounts.containsKey(name.trim())) {
						out.writeString("Không có người chơi " + name.trim() + ".");
						client.send(109, out);
						return true;
					}
				}
				Mail mail = new Mail(account.name, to, subject, text);
				for (String name : to.split(";")) {
					inbox(server.accounts.get(name.trim())).add(mail);
				}
				sent(account).add(mail);
				client.send(108, out);
				return true;
			}
			default:
				return false;
		}
	}

	private static Mail find(GameServer.Account account, String id) {
		for (Mail mail : inbox(account)) {
			if (mail.id.equals(id)) {
				return mail;
			}
		}
		for (Mail mail : sent(account)) {
			if (mail.id.equals(id)) {
				return mail;
			}
		}
		return null;
	}
}
