/*
 * Runs an application shutdown on its own thread: after a four-second pause it reports the
 * shutdown, cleans up the application manager and shuts down its main ORB, waiting for pending
 * requests to finish.
 */
package com.gallerel.management.service.server;

public class ShutdownThread extends Thread {

    //////////////////////////////////////////////////////////////////////////

    ShutdownThread(AppManager a_appManager) {
        super("Asynchronous Shutdown");
        appManager = a_appManager;
    }

    //////////////////////////////////////////////////////////////////////////

    public void run() {
        try {
            appManager.reportMessage (
                ManagementEvents.THREAD_STARTED
              , getName()
            );

            // An interrupt during this wait reaches the outer catch, so cleanup and ORB shutdown
            // are then skipped.
            sleep(4000);

            appManager.reportMessage (
                ManagementEvents.SHUTDOWN_ACTIVATED
              , null
            );

            // Cleanup failures are ignored so that the ORB is still shut down.
            try {
                appManager.cleanUp();
            } catch (Exception e) { // ignore
            }

            if (appManager.mainORB() != null) {
                appManager.mainORB().shutdown(
                    true // wait for requests to complete
                );
            }

            appManager.reportMessage (
                ManagementEvents.THREAD_TERMINATED
              , getName()
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            ManagementUtil.traceException(ex);
        }
    } // run

    //////////////////////////////////////////////////////////////////////////

    AppManager appManager;

} // ShutdownThread
