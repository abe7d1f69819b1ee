package com.gallerel.management.logging.log4jappender;

import java.util.Calendar;
import java.util.Date;

/** Scheduler that rolls the log every minute.
 */
public class MinuteScheduler extends AbstractScheduler {

    /**
     *
     * @param datePattern The date format pattern.
     */
    public MinuteScheduler(String datePattern) {
        // Rolls the log at the start of every minute.
        super(datePattern);
    }

    /**
     * Calculates the next time the log file should be rolled.
     * Since this is a minute scheduler, the next roll would be one minute
     * from the beginning of the current minute.
     *
     * @return The next roll date.
     */
    protected Date getNextDate(Date date) {
        // Clears the seconds and milliseconds, then adds one minute: 10:15:42.300 becomes
        // 10:16:00.000.
        this.setTime(date);
        set(Calendar.SECOND, 0);
        set(Calendar.MILLISECOND, 0);
        add(Calendar.MINUTE, 1);
        return getTime();
    }

}
