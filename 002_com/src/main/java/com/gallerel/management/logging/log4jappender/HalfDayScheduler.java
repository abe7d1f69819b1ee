package com.gallerel.management.logging.log4jappender;

import java.util.Calendar;
import java.util.Date;

/** Scheduler that rolls the log at midnight and at noon.
 */
public class HalfDayScheduler extends AbstractScheduler {

    /**
     *
     * @param datePattern The date format pattern.
     */
    public HalfDayScheduler(String datePattern) {
        super(datePattern);
    }

    /**
     * Calculates the next time the log file should be rolled:
     * the beginning of the next half day.
     *
     * @return The next roll date.
     */
    protected Date getNextDate(Date date) {
        this.setTime(date);
        set(Calendar.MINUTE, 0);
        set(Calendar.SECOND, 0);
        set(Calendar.MILLISECOND, 0);
        // Example: 09:15 gives 12:00 the same day; 12:00 and 18:40 both give 00:00 the next day.
        if (get(Calendar.HOUR_OF_DAY) < 12) {
            set(Calendar.HOUR_OF_DAY, 12);
        } else {
            set(Calendar.HOUR_OF_DAY, 0);
            add(Calendar.DAY_OF_MONTH, 1);
        }
        return getTime();
    }

}
