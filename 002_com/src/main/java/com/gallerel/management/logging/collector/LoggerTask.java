package com.gallerel.management.logging.collector;

/**
 * 
 * LoggerTask runs the statistics logging for all StatisticsProviders at
 * regular periodic intervals until it is ended.
 */
public class LoggerTask implements Runnable {
    /**
     * LoggerTask lets ended be written by the shutdown thread and read by the loop thread; since
     * it is not volatile, the interrupt is what reliably wakes the loop.
     */
    final StatsLogger statsLogger;

    boolean ended = false;
    
    final long period;

    /**
     * Constructs a LoggerTask from delegate statsLogger.
     * 
     * @param logger
     *            Object to log collector statistics.
     * @param thePeriod
     *            Logging period in milliseconds
     */

    public LoggerTask(StatsLogger logger, long thePeriod) {
        statsLogger = logger;
        period = thePeriod;
    }

    public void end(Thread loggerThread) {
        ended = true;
        loggerThread.interrupt();
    }

    public void run() {
        long lastLogCycleDate = 0;
        long nextLogCycleDate = 0;
        boolean firstTime = true;

        while (!ended) {
            if (firstTime) {
                // first run setup time
                lastLogCycleDate = System.currentTimeMillis();
                // have a default pause of 1ms
                nextLogCycleDate = lastLogCycleDate + 1;
                firstTime = false;
            }

            nextLogCycleDate = getNextSleepInterval(lastLogCycleDate,
                    nextLogCycleDate, period);

            // wait for sleep
            try {
                // Sleeps from the previous log time up to the next period boundary; an interrupt
                // without ended falls through and logs early.
                Thread.sleep(nextLogCycleDate - lastLogCycleDate);
            } catch (InterruptedException ex) {
                // we can get interrupted when we are asked to terminate
                // which is normal
                if (ended) {
                    break;
                }
            } finally {
                // Breaks even after a normal sleep, so no statistics are logged once end has been
                // called.
                if (ended) {
                    break;
                }
            }
            lastLogCycleDate = statsLogger.logStatistics(lastLogCycleDate);
        }
    }

    /**
     * 
     * Calculates the correct date time when the next statistics logging run
     * should take place. (Work out next "period boundary")
     * 
     * @param lastLogCycleDate
     *            Date/time of the last run
     * @param nextLogCycleDate
     *            Candidate for the next date/time when a run takes place
     * @param period
     *            Logging period in milliseconds
     */
    private long getNextSleepInterval(long lastLogCycleDate,
            long nextLogCycleDate, long period) {
        // Boundaries stay aligned to the start time; boundaries missed because logging overran are
        // skipped rather than logged in a burst. Example: period 1000, next 2001, last 3500 gives
        // 4001. A period of zero or less never terminates when the candidate is not past the last
        // log time.
        long candidateNextLogDate = nextLogCycleDate + period;
        while (candidateNextLogDate <= lastLogCycleDate) {
            // this case may arise if statsLogger.logStatistics took some time
            // and candidateNextLogDate is still earlier than
            // lastLogCycleDate
            candidateNextLogDate += period;
        }
        return candidateNextLogDate;
    }
}
