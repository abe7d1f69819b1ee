package com.gallerel.management.logging.log4jappender;

import java.util.Calendar;
import java.util.Date;

/** Scheduler that rolls the log at the start of every week.
 */
public class WeekScheduler extends AbstractScheduler {

    /**
     *
     * @param datePattern The date format pattern.
     */
    public WeekScheduler(String datePattern) {
        super(datePattern);
    }

    /**
     * Calculates the next time the log file should be rolled:
     * the beginning of the next week.
     *
     * @return The next roll date.
     */
    protected Date getNextDate(Date date) {
        this.setTime(date);
        set(Calendar.DAY_OF_WEEK, getFirstDayOfWeek());
        set(Calendar.HOUR_OF_DAY, 0);
        set(Calendar.MINUTE, 0);
        set(Calendar.SECOND, 0);
        set(Calendar.MILLISECOND, 0);
        // The week start comes from getFirstDayOfWeek; with Monday first, Wednesday 10:00 gives
        // the following Monday 00:00.
        add(Calendar.WEEK_OF_YEAR, 1);
        return getTime();
    }

}
