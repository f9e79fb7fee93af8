// Stands in for the game server's lottery and Lode parts (issue 16): the day's draw (-61, and 75
// with a date's millis, both answered by 76 with the draw as JSON), made once per date from a
// seeded random and kept.
package standin;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

import archer.common.lotte.LotteResult;

public final class LotteryReplies implements GameServer.Replies {
    /** The seed the draws are made from. */
    public static final long SEED = 2015;

    /** Draws made so far, by day (yyyymmdd). */
    private final Map<Integer, LotteResult> draws = new ConcurrentHashMap<Integer, LotteResult>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        MessageBody out = new MessageBody();
        switch (id) {
            case -61: // the latest draw: today's -> 76 S JSON
                out.writeString(draw(new Date()).toStringObject());
                client.send(76, out);
                return true;
            case 75: { // L millis of a date -> 76 S that day's draw as JSON, "" for a day still to come
                Date date = new Date(in.readLong());
                out.writeString(date.getTime() > System.currentTimeMillis() && day(date) != day(new Date())
                        ? "" : draw(date).toStringObject());
                client.send(76, out);
                return true;
            }
            default:
                return false;
        }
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
