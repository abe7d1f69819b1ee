package com.gallerel.management.logging.log4jappender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/** Base class for schedulers that compute the next log roll date
 * using the GregorianCalendar fields.
 */
public abstract class AbstractScheduler extends GregorianCalendar implements Scheduler {

    /**
     * The SimpleDateFormat used for displaying dates.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Constructor accepts a date format pattern to create the date
     * formatter that this scheduler will use to display dates.
     *
     * @param datePattern The date format pattern.
     */
    public AbstractScheduler(String datePattern) {
        // SimpleDateFormat is not thread safe, and this instance is used by every call to
        // formatDate on this scheduler.
        this.dateFormat = new SimpleDateFormat(datePattern);
    }

    /**
     * Calculates the next roll date (using the <code>getNextDate()</code> implementation)
     * and returns the value in milliseconds.
     *
     * @param date The date that will be used as "now".
     * @return The next roll time in milliseconds.
     *
     * @see #getNextDate(Date)
     */
    public long getNextMillis(Date date) {
        // getNextDate in subclasses changes this calendar's own fields, so concurrent calls on one
        // scheduler can mix their results.
        return getNextDate(date).getTime();
    }

    /**
     * Formats the given date using the date formatter used by
     * this scheduler.
     *
     * @param date The date to be formatted.
     * @return The formatted date.
     */
    public String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Calculates the scheduler-specific next time to change the log file.
     *
     * @param date The date to be used as the basis for the calculation.
     * @return The new next date as a Date object.
     */
    protected abstract Date getNextDate(Date date);
}
