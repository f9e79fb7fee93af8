// Stands in for the game server's leaderboards: rankings sorted from the balances and
// levels of the accounts made in the run.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.game.net.message.MessageBody;

public final class LeaderBoardReplies implements GameServer.Replies {
	/** The categories as archer.common.GameType orders them; 0 (the richest) ranks by balance. */
	static final int CATEGORIES = 15;

	/** The accounts by balance (category 0) or else by level, then balance. */
	public static List<GameServer.Account> ranking(GameServer server, int category) {
		List<GameServer.Account> ranked = new ArrayList<GameServer.Account>(server.accounts.values());
		Comparator<GameServer.Account> byBalance = Comparator.comparingInt(a -> -a.balance);
		ranked.sort(category == 0 ? byBalance : Comparator.<GameServer.Account>comparingInt(a -> -a.level).thenComparing(byBalance));
		return ranked;
	}

	@Override
	public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
		GameServer.Account account = client.account;
		MessageBody out = new MessageBody();
		switch (id) {
			case -21: // categories -> -22 {B category, S its leader}*
				for (int category = 0; category < CATEGORIES; category++) {
					List<GameServer.Account> ranked = ranking(server, category);
					if (!ranked.isEmpty()) {
						out.writeByte((byte) category);
						out.writeString(ranked.get(0).name);
					}
				}
				client.send(-22, out);
				return true;
			case 115: // the richest -> 116 I level, B badge, {S name, I balance, B avatar, B friend}*
				out.writeInt(account.level);
				out.writeByte((byte) 0);
				for (GameServer.Account a : ranking(server, 0)) {
					out.writeString(a.name);
					out.writeInt(a.balance);
					out.writeByte(a.avatarId);
					out.writeByte((byte) (FriendReplies.areFriends(account, a) ? 1 : 0));
				}
				client.send(116, out);
				return true;
			case 113: { // a category: B category, B tab (1 or 2, the same list here) -> 114 I count,
				// I own rank, I own level, B badge, {S name, I score, B avatar, I level, I balance, B friend}*
				int category = in.readByte();
				in.readByte();
				List<GameServer.Account> ranked = ranking(server, category);
				out.writeInt(ranked.size());
				out.writeInt(ranked.indexOf(account) + 1);
				out.writeInt(account.level);
				out.writeByte((byte) 0);
				for (GameServer.Account a : ranked) {
					out.writeString(a.name);
					out.writeInt(a.balance / 1000);
					out.writeByte(a.avatarId);
					out.writeInt(a.level);
					out.writeInt(a.balance);
					out.writeByte((byte) (FriendReplies.areFriends(account, a) ? 1 : 0));
				}
				client.send(114, out);
				return true;
			}
			default:
				return false;
		}
	}
}
