// Stands in for the game server's profiles: each account's profile fields as last
// saved, and its achievements from a small table.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class ProfileReplies implements GameServer.Replies {
	/** The fields a player saves on the profile's info tab. */
	public static final class Profile {
		public String displayName;
		public byte gender = 2;
		public String location = "";
		public long birthday;
		public String mood = "";
	}

	/**
	 * The achievements every account shows, one row a game: game id, wins, games played, bonus
	 * cap, coins per match, level, tax percent, group wins, then the counts of its three badges.
	 */
	static final int[][] ACHIEVEMENTS = {
		{4, 12, 30, 500, 1000, 3, 5, 2, 12, 3, 1},
		{0, 4, 10, 200, 800, 1, 5, 0, 4, 0, 0},
	};

	/** The items every account holds by item type (1 asset, 2 wand): {item id, days left}. */
	static final int[][][] ITEMS = {
		{},
		{{1, 7}, {2, 30}},
		{{3, 1}},
	};

	private static final Map<GameServer.Account, Profile> profiles = new ConcurrentHashMap<GameServer.Account, Profile>();

	public static Profile profile(GameServer.Account account) {
		return profiles.computeIfAbsent(account, key -> {
			Profile profile = new Profile();
			profile.displayName = key.name;
			return profile;
		});
	}

	@Override
	public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
		MessageBody out = new MessageBody();
		switch (id) {
			case 99: { // info: S name -> 100 I money, B avatar, S name shown, B gender, S place, L birthday, S mood, S ""
				GameServer.Account account = server.accounts.get(in.readString());
				if (account == null) {
					return true;
				}
				Profile profile = profile(account);
				out.writeInt(account.balance);
				out.writeByte(account.avatarId);
				out.writeString(profile.displayName);
				out.writeByte(profile.gender);
				out.writeString(profile.location);
				out.writeLong(profile.birthday);
				out.writeString(profile.mood);
				out.writeString("");
				client.send(100, out);
				return true;
			}
			case 95: { // save: S name, B gender, S place, L birthday (-1: none), S mood, S "mood" -> 96
				Profile profile = profile(client.account);
				profile.displayName = in.readString();
				profile.gender = in.readByte();
				profile.location = in.readString();
				profile.birthday = Math.max(0, in.readLong());
				profile.mood = in.readString();
				client.send(96, out);
				return true;
			}
			case -96: // achievements: S name -> 124 {B game, I x7, I x3 badge counts}* (the table above)
				in.readString();
				for (int[] row : ACHIEVEMENTS) {
					out.writeByte((byte) row[0]);
					for (int k = 1; k < row.length; k++) {
						out.writeInt(row[k]);
					}
				}
				client.send(124, out);
				return true;
			case GameServer.AVATAR_LIST: { // items: S name, B item type -> 126 B 0, {B item id, L time left}*;
				// the avatars owned (type 0) are the common reply's
				MessageBody request = new MessageBody(in.toBytes());
				request.readString();
				byte type = request.readByte();
				if (type <= 0 || type >= ITEMS.length) {
					return false;
				}
				out.writeByte((byte) 0);
				for (int[] item : ITEMS[type]) {
					out.writeByte((byte) item[0]);
					out.writeLong(item[1] * 24L * 3600 * 1000);
				}
				client.send(126, out);
				return true;
			}
			default:
				return false;
		}
	}
}
