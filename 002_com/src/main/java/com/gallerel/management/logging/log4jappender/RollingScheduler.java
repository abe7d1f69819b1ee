/*
 * Picks one Scheduler from an integer code and a SimpleDateFormat pattern, then forwards
 * formatDate and getNextMillis to it, so TimeBasedRollingFileAppender need not know which period
 * is in use. The choice is made once in the constructor and is kept for the object's life.
 */
package com.gallerel.management.logging.log4jappender;

import java.util.Date;

import org.apache.log4j.helpers.LogLog;

/** A log rolling scheduler based on time spans or time periods.  Datepattern based.
 */
public class RollingScheduler {
    /**
     * Codes accepted by the constructor's scheduler argument; DEFAULT_SCHEDULER is the day code.
     */
    protected static final int BEGIN_OF_MINUTE = 0;
    protected static final int BEGIN_OF_HOUR = 1;
    protected static final int BEGIN_OF_HALF_DAY = 2;
    protected static final int BEGIN_OF_DAY = 3;
    protected static final int BEGIN_OF_WEEK = 4;
    protected static final int BEGIN_OF_MONTH = 5;
    protected static final int DEFAULT_SCHEDULER = BEGIN_OF_DAY;

    /**
     * The quoted dot is emitted literally, so each formatted suffix starts with a dot.
     */
    protected static final String DEFAULT_SCHEDUL_PATTERN = "'.'yyyy-dd-MM";

    /**
     * The Scheduler used for determining the next roll date.
     */
    protected Scheduler scheduler;

    /**
     * Constructor
     *
     * @param datePattern The date pattern used for log rollover.
     * @param scheduler The schedulertype.
     */
    public RollingScheduler(String datePattern, int scheduler) {
        // A null pattern is replaced rather than rejected, and the change is reported through
        // log4j's internal LogLog.
        if(datePattern == null) {
            datePattern = DEFAULT_SCHEDUL_PATTERN;
            LogLog.error("DataPattern option is not specified, set to: " + datePattern);
        }

        this.scheduler = getScheduleType(datePattern,scheduler);
    }

    public String formatDate(Date date) {
        return this .scheduler.formatDate(date);
    }


    /**
     * With BEGIN_OF_MINUTE, a date of 10:15:42.300 yields the millis of 10:16:00.000.
     */
    public long getNextMillis(Date date) {
        return this .scheduler.getNextMillis(date);
    }

	/**
	 * Any code outside these six, e.g. 7 or -1, falls through to a DayScheduler, the same as
	 * BEGIN_OF_DAY.
	 */
	private Scheduler getScheduleType(String datePattern, int scheduler) {
       if (scheduler == BEGIN_OF_MONTH)
          return new MonthScheduler(datePattern);
       else	if (scheduler == BEGIN_OF_WEEK)
            return new WeekScheduler(datePattern);
         else if (scheduler == BEGIN_OF_DAY)
            return new DayScheduler(datePattern);
         else if ( scheduler == BEGIN_OF_HALF_DAY)
            return new HalfDayScheduler(datePattern);
         else if (scheduler == BEGIN_OF_HOUR)
            return new HourScheduler(datePattern);
         else if (scheduler == BEGIN_OF_MINUTE)
            return new MinuteScheduler(datePattern);
         else
            return new DayScheduler(datePattern);
	}
}
