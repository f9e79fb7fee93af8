// Stands in for the game server's friends: friend requests and friendships between
// the accounts made in the run; the list, search, accept, decline and remove.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.game.net.message.MessageBody;

public final class FriendReplies implements GameServer.Replies {
	/** Each account's friends (both ways) and the requests it has received, by sender. */
	private static final Map<GameServer.Account, Set<GameServer.Account>> friends = new ConcurrentHashMap<GameServer.Account, Set<GameServer.Account>>();
	private static final Map<GameServer.Account, Set<GameServer.Account>> requests = new ConcurrentHashMap<GameServer.Account, Set<GameServer.Account>>();

	public static Set<GameServer.Account> friends(GameServer.Account account) {
		return friends.computeIfAbsent(account, key -> ConcurrentHashMap.newKeySet());
	}

	/** The requests the account has received, by sender. */
	public static Set<GameServer.Account> requests(GameServer.Account account) {
		return requests.computeIfAbsent(account, key -> ConcurrentHashMap.newKeySet());
	}

	public static boolean areFriends(GameServer.Account a, GameServer.Account b) {
		return friends(a).contains(b);
	}

	/**
	 * One row as 90 and 26 carry it: B friend (1), B a request from that player waiting (1),
	 * I balance, S name, B avatar, B level code (-1: none).
	 */
	static void writeRow(MessageBody out, GameServer.Account me, GameServer.Account other) {
		out.writeByte((byte) (areFriends(me, other) ? 1 : 0));
		out.writeByte((byte) (requests(me).contains(other) ? 1 : 0));
		out.writeInt(other.balance);
		out.writeString(other.name);
		out.writeByte(other.avatarId);
		out.writeByte((byte) -1);
	}

	@Override
	public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
		GameServer.Account me = client.account;
		if (me == null || me.table >= 0) {
			return false; // the friend screens are opened away from a table; 26 is a table's there
		}
		MessageBody out = new MessageBody();
		switch (id) {
			case 89: // the list -> 90: friends, requests received, requests sent (not yet answered)
				for (GameServer.Account other : server.accounts.values()) {
					if (other != me && (areFriends(me, other) || requests(me).contains(other) || requests(other).contains(me))) {
						writeRow(out, me, other);
					}
				}
				// The list screen asks while it installs its handler (BaseActivity.onResume); a real
				// server's answer comes over the network after that, so this one waits a little too.
				CompletableFuture.delayedExecutor(200, TimeUnit.MILLISECONDS).execute(() -> client.send(90, out));
				return true;
			case 26: { // search: S keyword -> 26 the other accounts whose name holds it
				String keyword = in.readString().toLowerCase();
				for (GameServer.Account other : server.accounts.values()) {
					if (other != me && other.name.toLowerCase().contains(keyword)) {
						writeRow(out, me, other);
					}
				}
				client.send(26, out);
				return true;
			}
			case 49: { // a friend request: S name; the common reply (-71) follows
				GameServer.Account other = server.accounts.get(new MessageBody(in.toBytes()).readString());
				if (other != null && other != me && !areFriends(me, other)) {
					requests(other).add(me);
				}
				return false;
			}
			case 91: { // accept: S name -> -29 B 1 (friends), B -1; -36 S name (no longer a request)
				String name = in.readString();
				GameServer.Account other = server.accounts.get(name);
				if (other != null && requests(me).remove(other)) {
					friends(me).add(other);
					friends(other).add(me);
					out.writeByte((byte) 1);
					out.writeByte((byte) -1);
					client.send(-29, out);
					MessageBody done = new MessageBody();
					done.writeString(name);
					client.send(-36, done);
				}
				return true;
			}
			case 92: // decline: S name -> -37 S name (the row goes)
			case 58: { // remove a friend: S name -> -37 S name
				String name = in.readString();
				GameServer.Account other = server.accounts.get(name);
				if (other != null) {
					requests(me).remove(other);
					requests(other).remove(me);
					friends(me).remove(other);
					friends(other).remove(me);
				}
				out.writeString(name);
				client.send(-37, out);
				return true;
			}
			default:
				return false;
		}
	}
}
