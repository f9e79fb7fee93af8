/*
 * Stores one lottery draw result for a date and city, with the special and first prizes as single
 * strings and the lower tiers as string arrays. Results travel as JSON: toStringObject writes the
 * object through Gson and toObjectImpl reads it back. isCompleted treats a draw as finished once
 * the special prize holds at least five digits, and optimizeSize replaces any prize text
 * containing a non-digit with null.
 */
package archer.common.lotte;

import archer.common.util.Validator;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

public class LotteResult implements ILotteResult {

    /**
     * date and cityId are the pair that buildKey turns into an int key.
     */
    private Date date;

    private int cityId;

    private String specialPrize;

    private String firstPrize;

    /**
     * Prize arrays are kept by reference exactly as passed to the setters, so optimizeSize and any
     * later change by the caller edit the same array.
     */
    private String[] secondPrizes;

    private String[] thirdPrizes;

    private String[] fourthPrizes;

    private String[] fifthPrizes;

    private String[] sixthPrizes;

    private String[] seventhPrizes;

    private String[] eighthPrizes;

    public LotteResult() {

    }

    @Override
    public Date getDate() {
        return this.date;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int getCityId() {
        return this.cityId;
    }

    /**
     * Multiplies year, day of year and city id read from a default-zone Calendar; for day 10 and
     * city 2 the key is 20 times the year, and city 0 always gives 0.
     */
    public static int buildKey(final Date date, final int cityId) {
        final Calendar magicCal = Calendar.getInstance();
        magicCal.setTime(date);
        final int year = magicCal.get(Calendar.YEAR);
        final int day = magicCal.get(Calendar.DAY_OF_YEAR);
        final int key = (year * day * cityId);
        return key;
    }

    @Override
    public void setCity(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getSpecialPrize() {
        return this.specialPrize;
    }

    @Override
    public void setSpecialPrize(String specialPrize) {
        this.specialPrize = specialPrize;
    }

    @Override
    public String getFirstPrize() {
        return this.firstPrize;
    }

    @Override
    public void setFirstPrize(String firstPrize) {
        this.firstPrize = firstPrize;
    }

    @Override
    public String[] getSecondPrizes() {
        return this.secondPrizes;
    }

    /**
     * Varargs: passing an array keeps that exact array, listing values creates a new one, and
     * calling with no arguments stores an empty array rather than null.
     */
    @Override
    public void setSecondPrizes(String... secondPrizes) {
        this.secondPrizes = secondPrizes;
    }

    @Override
    public String[] getThirdPrizes() {
        return this.thirdPrizes;
    }

    @Override
    public void setThirdPrizes(String... thirdPrizes) {
        this.thirdPrizes = thirdPrizes;
    }

    @Override
    public String[] getFourthPrizes() {
        return this.fourthPrizes;
    }

    @Override
    public void setFourthPrizes(String... fourthPrizes) {
        this.fourthPrizes = fourthPrizes;
    }

    @Override
    public String[] getFifthPrizes() {
        return this.fifthPrizes;
    }

    @Override
    public void setFifthPrizes(String... fifthPrizes) {
        this.fifthPrizes = fifthPrizes;
    }

    @Override
    public String[] getSixthPrizes() {
        return this.sixthPrizes;
    }

    @Override
    public void setSixthPrizes(String... sixthPrizes) {
        this.sixthPrizes = sixthPrizes;
    }

    @Override
    public String[] getSeventhPrizes() {
        return this.seventhPrizes;
    }

    @Override
    public void setSeventhPrizes(String... seventhPrizes) {
        this.seventhPrizes = seventhPrizes;
    }

    @Override
    public String[] getEighthPrizes() {
        return eighthPrizes;
    }

    @Override
    public void setEighthPrizes(String... eighthPrizes) {
        this.eighthPrizes = eighthPrizes;
    }

    public void setNumbers(String... numbers) {
    }

    @Override
    public String toStringObject() {
        // Serializing with getClass() writes the runtime type's fields; with default settings Gson
        // leaves null fields out, so unset prizes and single prizes cleared by optimizeSize do not
        // appear, though null entries inside arrays are still written.
        Gson gson = new Gson();
        String result;
        if (this == null) {
            StringWriter writer = new StringWriter();
            gson.toJson(JsonNull.INSTANCE, writer);
            result = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            gson.toJson(this, getClass(), writer);
            result = writer.toString();
        }

        return result;
    }

    @Override
    public boolean isCompleted() {
        String specialPrize = getSpecialPrize();

        // Example: "12345" passes, "1234" fails the length test and "12a45" fails isNumeric; a
        // null special prize returns false before isNumeric, which would otherwise accept null.
        return (specialPrize == null || specialPrize.length() < 5) ? false : Validator.isNumeric(specialPrize);
    }

    public static ILotteResult toObjectImpl(String data) {
        // Null or empty text yields null without parsing; other text is parsed by Gson into a
        // LotteResult, and malformed JSON makes Gson throw.
        return (data == null || data.length() == 0) ? null : new Gson().fromJson(data, LotteResult.class);
    }

    /**
     * Null prizes stay null and empty strings are kept, since isNumeric accepts both.
     */
    public void optimizeSize() {
        if (specialPrize != null && !Validator.isNumeric(specialPrize)) {
            specialPrize = null;
        }

        if (firstPrize != null && !Validator.isNumeric(firstPrize)) {
            firstPrize = null;
        }

        // Arrays keep their length and are edited in place; example: {"1234", "12-4"} becomes
        // {"1234", null}.
        if (secondPrizes != null) {
            for (int i = 0; i < secondPrizes.length; ++i) {
                if (!Validator.isNumeric(secondPrizes[i])) {
                    secondPrizes[i] = null;
                }
            }
        }

        if (thirdPrizes != null) {
            for (int i = 0; i < thirdPrizes.length; ++i) {
                if (!Validator.isNumeric(thirdPrizes[i])) {
                    thirdPrizes[i] = null;
                }
            }
        }

        if (fourthPrizes != null) {
            for (int i = 0; i < fourthPrizes.length; ++i) {
                if (!Validator.isNumeric(fourthPrizes[i])) {
                    fourthPrizes[i] = null;
                }
            }
        }

        if (fifthPrizes != null) {
            for (int i = 0; i < fifthPrizes.length; ++i) {
                if (!Validator.isNumeric(fifthPrizes[i])) {
                    fifthPrizes[i] = null;
                }
            }
        }

        if (sixthPrizes != null) {
            for (int i = 0; i < sixthPrizes.length; ++i) {
                if (!Validator.isNumeric(sixthPrizes[i])) {
                    sixthPrizes[i] = null;
                }
            }
        }

        if (seventhPrizes != null) {
            for (int i = 0; i < seventhPrizes.length; ++i) {
                if (!Validator.isNumeric(seventhPrizes[i])) {
                    seventhPrizes[i] = null;
                }
            }
        }

        if (eighthPrizes != null) {
            for (int i = 0; i < eighthPrizes.length; ++i) {
                if (!Validator.isNumeric(eighthPrizes[i])) {
                    eighthPrizes[i] = null;
                }
            }
        }
    }
}
