/*
 * Gives each thread its own Calendar, created on first get().
 */
package archer.common.util;

import java.util.Calendar;

final class CalendarThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return Calendar.getInstance();
    }
}
