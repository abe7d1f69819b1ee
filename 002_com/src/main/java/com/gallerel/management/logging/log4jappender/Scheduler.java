package com.gallerel.management.logging.log4jappender;

import java.util.Date;

/**
 * A time rule for rolling the log, plus how a roll date looks in the rolled file's name.
 */
public interface Scheduler {

    /**
     * Calculates the next time the log file should be rolled.
     * @param reference The current time (now);
     * @return The next roll time in milliseconds.
     */
    public long getNextMillis(Date reference);

    /**
     * Formats the given date with the scheduler's date pattern.
     * @param now The date to be formatted.
     * @return The formatted date.
     */
    public String formatDate(Date now);
}
