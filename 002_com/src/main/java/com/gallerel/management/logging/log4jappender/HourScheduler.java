package com.gallerel.management.logging.log4jappender;

import java.util.Calendar;
import java.util.Date;

/** Scheduler that rolls the log every hour.
 */
public class HourScheduler extends AbstractScheduler {

    /**
     *
     * @param datePattern The date format pattern.
     */
    public HourScheduler(String datePattern) {
        super(datePattern);
    }

    /**
     * Calculates the next time the log file should be rolled:
     * the beginning of the next hour.
     *
     * @return The next roll date.
     */
    protected Date getNextDate(Date date) {
        this.setTime(date);
        set(Calendar.MINUTE, 0);
        set(Calendar.SECOND, 0);
        set(Calendar.MILLISECOND, 0);
        // Example: 10:00:00.000 and 10:59:59.999 both give 11:00, so a time already on the hour
        // moves a full hour on.
        add(Calendar.HOUR_OF_DAY, 1);
        return getTime();
    }

}
