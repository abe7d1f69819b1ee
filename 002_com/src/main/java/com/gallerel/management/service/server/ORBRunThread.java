/*
 * Runs an ORB's event loop on its own thread; when orb.run returns after the ORB shuts down, it
 * reports shutdown complete through the AppManager.
 */
package com.gallerel.management.service.server;

import org.omg.CORBA.ORB;

public class ORBRunThread extends Thread
{
    AppManager appManager;
    ORB orb;
    
    public ORBRunThread(AppManager appManager, ORB orb)
    {
        this.appManager = appManager;
        this.orb = orb;
    }
    
    public void run()
    {
        if (this.orb != null)
        {
            // orb.run blocks this thread until the ORB is shut down; with a null ORB the thread
            // ends at once and reports nothing.
            this.orb.run();
            // Report that the ORB has stopped running.
            appManager.reportMessage(ManagementEvents.SHUTDOWN_COMPLETE, null);
        }
    }
}
