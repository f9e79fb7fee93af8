/*
 * Gives each thread its own SimpleDateFormat for day-month-year time with milliseconds.
 */
package archer.common.util;

import java.text.SimpleDateFormat;

final class DateFormatThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
    }
}
