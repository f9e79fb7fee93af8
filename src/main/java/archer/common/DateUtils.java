/*
 * Shifts a date by whole days using a Calendar taken from the util DateUtils holder.
 */
package archer.common;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

	public static Date addDays(Date strDate, int days) {
        Calendar cal = archer.common.util.DateUtils.calendar.get();
        cal.setTime(strDate);
        cal.add(Calendar.DATE, days);
 
        return cal.getTime();
    }
}
