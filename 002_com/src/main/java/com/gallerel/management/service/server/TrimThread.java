/*
 * Trims an event history at a fixed interval on a low-priority thread until the application
 * manager reports shutdown; the interval is counted in seconds, and only after startup has
 * finished.
 */
package com.gallerel.management.service.server;

public class TrimThread extends Thread {

    //////////////////////////////////////////////////////////////////////////

    final EventHistory eventHistory;
    final int          trimInterval;

    //////////////////////////////////////////////////////////////////////////

    TrimThread (EventHistory a_eventHistory, int a_interval) {
        super("Event History Trim");
        setPriority(Thread.MIN_PRIORITY);
        eventHistory = a_eventHistory;
        trimInterval = a_interval;
    }

    //////////////////////////////////////////////////////////////////////////

    public void run() {
        final AppManagerInterface appManager
            = eventHistory.eventProcessor().appManager();

        // The thread wakes every 2 seconds and adds 2 to the counter, so a trim happens on the
        // first wakeup at or past trimInterval; e.g. an interval of 5 trims every 6 seconds.
        final int sleepInterval = 2; // seconds

        int timeCounter = 0;

        appManager.reportMessage (
            ManagementEvents.THREAD_STARTED
          , new Object[] {getName() }
        );

        while (appManager.isShuttingDown() == false) {
            try {
                // An interrupted sleep is ignored and the loop carries on.
                sleep(sleepInterval * 1000);
            } catch (Exception ex) {} // InterruptedException

            if (appManager.hasStartedUp() == false) {
                continue;
            }

            // Checked again after waking so that no trim starts once shutdown has begun.
            if (appManager.isShuttingDown()) {
                break;
            }

            timeCounter += sleepInterval;

            if (timeCounter < trimInterval) {
                continue;
            }

            try {
                // Trim failures are ignored, and the counter is still reset.
                eventHistory.trim();
            } catch (Exception ex) {
            }

            timeCounter = 0;
        }

        appManager.reportMessage (
            ManagementEvents.THREAD_TERMINATED
          , new Object[] {getName() }
        );
    } // run

    //////////////////////////////////////////////////////////////////////////
} // TrimThread
