// Stands in for the game server's lottery and Lode parts: the day's draw (-61, and 75
// with a date's millis, both answered by 76 with the draw as JSON), made once per date from a
// seeded random and kept; Lode bets (79) taken from the balance, kept per account and settled
// against their day's draw once that day is over (at the player's next request), a win sent to the
// player (79 B 0, I win); the Lode statistics (80).
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.game.net.message.MessageBody;

import archer.common.BetType;
import archer.common.lotte.LotteResult;

public final class LotteryReplies implements GameServer.Replies {
    /** The seed the draws are made from. */
    public static final long SEED = 2015;

    /** Draws made so far, by day (yyyymmdd). */
    private final Map<Integer, LotteResult> draws = new ConcurrentHashMap<Integer, LotteResult>();

    /** The most one number may be bet, by BetType ordinal, as the 79 (1) reply gives them. */
    public static final int MAX_BET = 20000;

    /** One Lode bet as taken. */
    public static final class Bet {
        public final String player;
        public final BetType type;
        public final int amount;
        public final String[] numbers;
        public final long time;
        public boolean settled;
        public int win;

        Bet(String player, BetType type, int amount, String[] numbers, long time) {
            this.player = player;
            this.type = type;
            this.amount = amount;
            this.numbers = numbers;
            this.time = time;
        }

        /** What the bet costs: one combination for a Xien, else the amount for each number. */
        public int cost() {
            return xien(type) > 0 ? amount : amount * numbers.length;
        }
    }

    /** Every bet taken, oldest first. */
    public final List<Bet> bets = new CopyOnWriteArrayList<Bet>();

    /** How far the stand-in's clock runs ahead of the real one, in millis (a run lets a day pass). */
    public volatile long ahead;

    long now() {
        return System.currentTimeMillis() + ahead;
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        MessageBody out = new MessageBody();
        settle(server);
        switch (id) {
            case -61: // the latest draw: today's -> 76 S JSON
                out.writeString(draw(new Date(now())).toStringObject());
                client.send(76, out);
                return true;
            case 75: { // L millis of a date -> 76 S that day's draw as JSON, "" for a day still to come
                Date date = new Date(in.readLong());
                out.writeString(date.getTime() > now() && day(date) != day(new Date(now()))
                        ? "" : draw(date).toStringObject());
                client.send(76, out);
                return true;
            }
            case 79: // B 1: the limits -> 79 B 1, I count, I per BetType; B 0: a bet (RequestBuilder.placeBet)
                byte limits = in.readByte();
                out.writeByte(limits);
                if (limits == 1) {
                    out.writeInt(BetType.values().length);
                    for (int i = 0; i < BetType.values().length; i++) {
                        out.writeInt(MAX_BET);
                    }
                } else {
                    bet(server, client.account, in, out);
                }
                client.send(79, out);
                return true;
            case 80: { // B HoldMode ordinal -> 80 B mode, B 0, the rows
                byte mode = in.readByte();
                out.writeByte(mode);
                out.writeByte((byte) 0);
                List<Bet> rows = new ArrayList<Bet>(bets);
                java.util.Collections.reverse(rows);
                if (mode == 2) {
                    rows.removeIf(bet -> !bet.settled || bet.win <= 0);
                    rows.sort((a, b) -> b.win - a.win);
                }
                for (Bet bet : rows) {
                    if (mode == 0 && !bet.player.equals(client.account.name)) {
                        continue;
                    }
                    if (mode != 0) {
                        out.writeString(bet.player);
                    }
                    out.writeInt(bet.amount);
                    out.writeByte((byte) bet.type.ordinal());
                    out.writeLong(mode == 1 ? now() - bet.time : bet.time);
                    out.writeInt(bet.numbers.length);
                    for (String number : bet.numbers) {
                        out.writeString(number);
                    }
                    if (mode == 0) {
                        out.writeByte((byte) (bet.settled ? 1 : 0));
                        out.writeInt(bet.win);
                    } else if (mode == 2) {
                        out.writeInt(bet.win);
                    }
                }
                client.send(80, out);
                return true;
            }
            default:
                return false;
        }
    }

    /** 2, 3 or 4 for the Xien bets, else 0. */
    static int xien(BetType type) {
        return type == BetType.Xien2 ? 2 : type == BetType.Xien3 ? 3 : type == BetType.Xien4 ? 4 : 0;
    }

    static int digits(BetType type) {
        switch (type) {
            case DeDau:
            case DeCuoi:
                return 1;
            case Lo3Cang:
            case De3Cang:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * B type, I amount, B count, S numbers: takes the bet and writes I minus its cost, or I minus a
     * BetError ordinal (OverMaxBetMoney followed by I the limit).
     */
    void bet(GameServer server, GameServer.Account account, MessageBody in, MessageBody out) {
        BetType type = BetType.values()[in.readByte()];
        int amount = in.readInt();
        String[] numbers = new String[in.readByte()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = in.readString();
        }
        for (String number : numbers) {
            if (!number.matches("\\d{" + digits(type) + "}")) {
                out.writeInt(0); // InvalidNumber
                return;
            }
        }
        int error = 0;
        Bet bet = new Bet(account.name, type, amount, numbers, now());
        if (new java.util.HashSet<String>(java.util.Arrays.asList(numbers)).size() < numbers.length) {
            error = 1; // DuplicateNumber
        } else if (xien(type) > 0 && numbers.length != xien(type)) {
            error = 2; // InvalidConstrain
        } else if (bet.cost() > account.balance) {
            error = 3; // NotEnoughMoney
        } else if (amount > MAX_BET) {
            out.writeInt(-5); // OverMaxBetMoney
            out.writeInt(MAX_BET);
            return;
        }
        if (error > 0) {
            out.writeInt(-error);
            return;
        }
        account.balance -= bet.cost();
        bets.add(bet);
        out.writeInt(-bet.cost());
    }

    /**
     * Settles the bets of days that are over against their day's draw; a win goes to the balance
     * and to the player's clients (79 B 0, I win). A loss was taken when the bet was.
     */
    public synchronized void settle(GameServer server) {
        int today = day(new Date(now()));
        for (Bet bet : bets) {
            if (!bet.settled && day(new Date(bet.time)) < today) {
                settle(bet, draw(new Date(bet.time)));
                GameServer.Account account = server.accounts.get(bet.player);
                if (account != null && bet.win > 0) {
                    account.balance += bet.win;
                    MessageBody won = new MessageBody();
                    won.writeByte((byte) 0);
                    won.writeInt(bet.win);
                    for (GameServer.Client client : server.clients()) {
                        if (client.account == account) {
                            client.send(79, won);
                        }
                    }
                }
            }
        }
    }

    /** The win of a bet against a draw, or minus its cost when it lost. */
    public static void settle(Bet bet, LotteResult draw) {
        List<String> prizes = new ArrayList<String>();
        prizes.add(draw.getSpecialPrize());
        prizes.add(draw.getFirstPrize());
        for (String[] group : new String[][] {draw.getSecondPrizes(), draw.getThirdPrizes(), draw.getFourthPrizes(),
                draw.getFifthPrizes(), draw.getSixthPrizes(), draw.getSeventhPrizes()}) {
            prizes.addAll(java.util.Arrays.asList(group));
        }
        String special = draw.getSpecialPrize();
        int hits = 0;
        boolean allIn = true;
        for (String number : bet.numbers) {
            int n = 0;
            switch (bet.type) {
                case De:
                case De3Cang:
                    n = special.endsWith(number) ? 1 : 0;
                    break;
                case DeDau:
                    n = special.charAt(special.length() - 2) == number.charAt(0) ? 1 : 0;
                    break;
                case DeCuoi:
                    n = special.endsWith(number) ? 1 : 0;
                    break;
                default:
                    for (String prize : prizes) {
                        n += prize.length() >= number.length() && prize.endsWith(number) ? 1 : 0;
                    }
            }
            hits += n;
            allIn &= n > 0;
        }
        int win = (int) (bet.amount * bet.type.getRate() * (xien(bet.type) > 0 ? (allIn ? 1 : 0) : hits));
        bet.settled = true;
        bet.win = win > 0 ? win : -bet.cost();
    }

    static int day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The draw of the date's day: special and first prize of 5 digits, then 2, 6, 4, 6, 3, 4 prizes. */
    public LotteResult draw(Date date) {
        return draws.computeIfAbsent(day(date), key -> {
            Random random = new Random(SEED * 100000000L + key);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 18);
            c.set(Calendar.MINUTE, 30);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            LotteResult result = new LotteResult();
            result.setDate(c.getTime());
            result.setSpecialPrize(numbers(random, 1, 5)[0]);
            result.setFirstPrize(numbers(random, 1, 5)[0]);
            result.setSecondPrizes(numbers(random, 2, 5));
            result.setThirdPrizes(numbers(random, 6, 5));
            result.setFourthPrizes(numbers(random, 4, 4));
            result.setFifthPrizes(numbers(random, 6, 4));
            result.setSixthPrizes(numbers(random, 3, 3));
            result.setSeventhPrizes(numbers(random, 4, 2));
            return result;
        });
    }

    private static String[] numbers(Random random, int count, int digits) {
        String[] numbers = new String[count];
        for (int i = 0; i < count; i++) {
            StringBuilder number = new StringBuilder();
            for (int d = 0; d < digits; d++) {
                number.append(random.nextInt(10));
            }
            numbers[i] = number.toString();
        }
        return numbers;
    }
}
