/*
 * Declares one lottery draw record keyed by a date and an int city id. The special and first
 * prizes are single strings, while the second through eighth tiers are string arrays, each set
 * through varargs.
 */
package archer.common.lotte;

import java.util.Date;

/**
 * One day's lottery draw of one city: the special and first prize numbers, the lower prizes as
 * arrays.
 */
public interface ILotteResult {

    Date getDate();

    void setDate(Date date);

    int getCityId();

    void setCity(int cityId);

    String getSpecialPrize();

    void setSpecialPrize(String specialPrize);

    String getFirstPrize();

    void setFirstPrize(String firstPrize);

    String[] getSecondPrizes();

    /**
     * Varargs lets a caller pass each prize number as its own argument or hand over one array.
     */
    void setSecondPrizes(String... secondPrizes);

    String[] getThirdPrizes();

    void setThirdPrizes(String... thirdPrizes);

    String[] getFourthPrizes();

    void setFourthPrizes(String... fourthPrizes);

    String[] getFifthPrizes();

    void setFifthPrizes(String... fifthPrizes);

    String[] getSixthPrizes();

    void setSixthPrizes(String... sixthPrizes);

    String[] getSeventhPrizes();

    void setSeventhPrizes(String... seventhPrizes);

    String[] getEighthPrizes();

    void setEighthPrizes(String... eighthPrizes);

    String toStringObject();

    boolean isCompleted();
}
