/*
 * Exposes per-thread Calendar and date-format holders; call get() on each thread instead of
 * sharing the returned object across threads.
 */
package archer.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateUtils {

    public static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatThreadLocal();

    public static final ThreadLocal<Calendar> calendar = new CalendarThreadLocal();

}
