// Stands in for the game server's soccer betting part, all on command 24 away from a
// table (at a table 24 is the chat): a few leagues and matches with the odds it keeps (sub-codes
// 0, 1, 2), bets taken from the balance (5) and listed back in the statistics (6, 3, 7; a bet's
// picks with 4). No match is ever played, so every bet stays unsettled.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.game.net.message.MessageBody;

import archer.common.model.BetOutcome;

public final class SoccerReplies implements GameServer.Replies {
    /** One match: its league, teams, kick-off and the odds of each outcome it offers (by BetOutcome). */
    public static final class Match {
        public final int id;
        public final int league;
        public final String home;
        public final String away;
        public final long start;
        public final Map<BetOutcome, Float> odds = new LinkedHashMap<BetOutcome, Float>();

        Match(int id, int league, String home, String away, long start, float... fullTime) {
            this.id = id;
            this.league = league;
            this.home = home;
            this.away = away;
            this.start = start;
            odds.put(BetOutcome.ChuNhaThangCaTran, fullTime[0]);
            odds.put(BetOutcome.HaiDoiHoaCaTran, fullTime[1]);
            odds.put(BetOutcome.DoiKhachThangCaTran, fullTime[2]);
            odds.put(BetOutcome.ChuNhaThangHiepMot, fullTime[0] + 0.6f);
            odds.put(BetOutcome.HaiDoiHoaHiepMot, 2.1f);
            odds.put(BetOutcome.DoiKhachThangHiepMot, fullTime[2] + 0.6f);
            odds.put(BetOutcome.TongSoBongTren2p5, 1.9f);
            odds.put(BetOutcome.TongSoBongDuoi2p5, 1.95f);
            odds.put(BetOutcome.TiSo1a0, 6.5f);
            odds.put(BetOutcome.TiSo0a0, 9f);
            odds.put(BetOutcome.TiSo0a1, 8f);
        }
    }

    /** One bet: who, how much, and its picks (match id, outcome). */
    public static final class Bet {
        public final int id;
        public final String player;
        public final int amount;
        public final long time;
        public final List<int[]> picks = new ArrayList<int[]>();

        Bet(int id, String player, int amount, long time) {
            this.id = id;
            this.player = player;
            this.amount = amount;
            this.time = time;
        }
    }

    /** League id to its name. */
    public final Map<Integer, String> leagues = new LinkedHashMap<Integer, String>();
    public final Map<Integer, Match> matches = new LinkedHashMap<Integer, Match>();
    public final List<Bet> bets = new CopyOnWriteArrayList<Bet>();

    public SoccerReplies() {
        long hour = 3600000L;
        long now = System.currentTimeMillis();
        leagues.put(1, "Ngoại hạng Anh");
        leagues.put(2, "La Liga");
        leagues.put(3, "Serie A");
        add(new Match(101, 1, "Arsenal", "Chelsea", now + 2 * hour, 2.1f, 3.2f, 3.4f));
        add(new Match(102, 1, "Liverpool", "Everton", now + 3 * hour, 1.5f, 4f, 6f));
        add(new Match(103, 1, "Fulham", "Brentford", now + 26 * hour, 2.4f, 3.1f, 2.9f));
        add(new Match(201, 2, "Sevilla", "Valencia", now + 5 * hour, 1.95f, 3.3f, 3.8f));
        add(new Match(202, 2, "Getafe", "Osasuna", now + 29 * hour, 2.6f, 2.9f, 2.8f));
        add(new Match(301, 3, "Torino", "Genoa", now + 4 * hour, 2.2f, 3f, 3.3f));
    }

    private void add(Match match) {
        matches.put(match.id, match);
    }

    static int fixed(float odds) {
        return Math.round(odds * 10000);
    }

    /** A match as the lists carry it (StatsHandler): I id, L start, I round, S home, I league, S away, I 1, I X, I 2. */
    static void writeMatch(MessageBody out, Match match) {
        out.writeInt(match.id);
        out.writeLong(match.start);
        out.writeInt(1);
        out.writeString(match.home);
        out.writeInt(match.league);
        out.writeString(match.away);
        out.writeInt(fixed(match.odds.get(BetOutcome.ChuNhaThangCaTran)));
        out.writeInt(fixed(match.odds.get(BetOutcome.HaiDoiHoaCaTran)));
        out.writeInt(fixed(match.odds.get(BetOutcome.DoiKhachThangCaTran)));
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        if (id != 24 || client.account == null || client.account.table >= 0) {
            return false;
        }
        GameServer.Account account = client.account;
        MessageBody out = new MessageBody();
        byte sub = in.readByte();
        out.writeByte(sub);
        switch (sub) {
            case 0: { // leagues and the matches of the next hours
                out.writeLong(System.currentTimeMillis());
                out.writeInt(leagues.size());
                for (Map.Entry<Integer, String> league : leagues.entrySet()) {
                    out.writeInt(league.getKey());
                    out.writeString(league.getValue());
                }
                List<Match> soon = new ArrayList<Match>();
                for (Match match : matches.values()) {
                    if (match.start < System.currentTimeMillis() + 24 * 3600000L) {
                        soon.add(match);
                    }
                }
                out.writeInt(soon.size());
                for (Match match : soon) {
                    writeMatch(out, match);
                }
                break;
            }
            case 1: { // I league -> its matches
                int league = in.readInt();
                List<Match> listed = new ArrayList<Match>();
                for (Match match : matches.values()) {
                    if (match.league == league) {
                        listed.add(match);
                    }
                }
                out.writeLong(System.currentTimeMillis());
                out.writeInt(listed.size());
                for (Match match : listed) {
                    writeMatch(out, match);
                }
                break;
            }
            case 2: { // I match -> {I outcome, I odds}*
                Match match = matches.get(in.readInt());
                if (match != null) {
                    for (Map.Entry<BetOutcome, Float> odds : match.odds.entrySet()) {
                        out.writeInt(odds.getKey().ordinal());
                        out.writeInt(fixed(odds.getValue()));
                    }
                }
                break;
            }
            case 5: { // I amount, B n, {I match, I outcome}* -> B 1, I amount; or B 0, S reason
                int amount = in.readInt();
                Bet bet = new Bet(bets.size() + 1, account.name, amount, System.currentTimeMillis());
                int n = in.readByte();
                String refused = null;
                for (int i = 0; i < n; i++) {
                    int[] pick = {in.readInt(), in.readInt()};
                    Match match = matches.get(pick[0]);
                    if (match == null || pick[1] < 0 || pick[1] >= BetOutcome.values().length
                            || !match.odds.containsKey(BetOutcome.values()[pick[1]])) {
                        refused = "Kèo không hợp lệ.";
                    }
                    bet.picks.add(pick);
                }
                if (n < 1 || n > 10) {
                    refused = "Số kèo phải từ 1 đến 10.";
                } else if (amount < 500) {
                    refused = "Tiền cược tối thiểu là 500$";
                } else if (amount > account.balance) {
                    refused = "Bạn không đủ tiền.";
                }
                if (refused != null) {
                    out.writeByte((byte) 0);
                    out.writeString(refused);
                } else {
                    account.balance -= amount;
                    bets.add(bet);
                    out.writeByte((byte) 1);
                    out.writeInt(amount);
                }
                break;
            }
            case 6: // the latest bets of everyone: the time is how long ago
            case 3: // the player's own bets
            case 7: // the top winners: none, no match is played
                for (int i = bets.size() - 1; i >= 0 && sub != 7; i--) {
                    Bet bet = bets.get(i);
                    if (sub == 3 && !bet.player.equals(account.name)) {
                        continue;
                    }
                    // I id, S player, L time, B 1 single / 2 combined, I amount, I result (-1 unsettled)
                    out.writeInt(bet.id);
                    out.writeString(bet.player);
                    out.writeLong(sub == 6 ? System.currentTimeMillis() - bet.time : bet.time);
                    out.writeByte((byte) (bet.picks.size() == 1 ? 1 : 2));
                    out.writeInt(bet.amount);
                    out.writeInt(-1);
                }
                break;
            case 4: { // I bet id -> I 0, I amount, L time, I result, B single, {I outcome, I odds, S home, S away}*
                int betId = in.readInt();
                for (Bet bet : bets) {
                    if (bet.id == betId) {
                        out.writeInt(0);
                        out.writeInt(bet.amount);
                        out.writeLong(bet.time);
                        out.writeInt(-1);
                        out.writeByte((byte) (bet.picks.size() == 1 ? 1 : 0));
                        for (int[] pick : bet.picks) {
                            Match match = matches.get(pick[0]);
                            out.writeInt(pick[1]);
                            out.writeInt(fixed(match.odds.get(BetOutcome.values()[pick[1]])));
                            out.writeString(match.home);
                            out.writeString(match.away);
                        }
                    }
                }
                break;
            }
            default:
                return false;
        }
        client.send(24, out);
        return true;
    }
}
