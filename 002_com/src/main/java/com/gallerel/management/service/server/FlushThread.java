/*
 * Background thread named "Event Consolidator" that, every 2 seconds until shutdown, calls
 * listenerImpl.flushThreadEntry once the app manager has finished starting up. It reports its own
 * start and end, and swallows exceptions from sleep and each flush so one failure does not end the
 * loop.
 */
package com.gallerel.management.service.server;

public class FlushThread extends Thread {
    public FlushThread(ListenerImpl listenerImpl) {
        super("Event Consolidator");
        this.listenerImpl = listenerImpl;
    }

    public void run() {
        // Seconds between flushes, also passed to flushThreadEntry; e.g. 2 gives a 2000 ms sleep.
        int sleepInterval = 2;
        AppManager appManager = listenerImpl.getAppManager();
        appManager.reportMessage(ManagementEvents.THREAD_STARTED, new Object[] { getName() });
        while (!appManager.isShuttingDown()) {
            try {
                sleep(sleepInterval * 1000);

            } catch (Exception ex) {
                // OK
            }

            if (!appManager.hasStartedUp()) {
                continue;
            }
            // Checked again after the sleep so no flush starts once shutdown began during it.
            if (appManager.isShuttingDown()) {
                break;
            }
            try {
                listenerImpl.flushThreadEntry(sleepInterval);
            } catch (Exception ex) {
                // OK
            }
        } // while
        appManager.reportMessage(ManagementEvents.THREAD_TERMINATED, new Object[] { getName() });
    }

    final ListenerImpl listenerImpl;
}
