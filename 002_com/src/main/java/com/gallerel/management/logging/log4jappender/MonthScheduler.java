package com.gallerel.management.logging.log4jappender;

import java.util.Calendar;
import java.util.Date;

/** Scheduler that rolls the log at the start of every month.
 */
public class MonthScheduler extends AbstractScheduler {

    /**
     *
     * @param datePattern The date format pattern.
     */
    public MonthScheduler(String datePattern) {
        super(datePattern);
    }

    /**
     * Calculates the next time the log file should be rolled:
     * the beginning of the next month.
     *
     * @return The next roll date.
     */
    protected Date getNextDate(Date date) {
        this.setTime(date);
        set(Calendar.DATE, 1);
        set(Calendar.HOUR_OF_DAY, 0);
        set(Calendar.MINUTE, 0);
        set(Calendar.SECOND, 0);
        set(Calendar.MILLISECOND, 0);
        // Example: 31 January 14:00 gives 1 February 00:00, and 1 March 00:00 gives 1 April 00:00.
        add(Calendar.MONTH, 1);
        return getTime();
    }

}
