package com.gallerel.jms.api;

/**
 * Shutdown observer interface. This is an observer of the service shutdown
 * process, notified when the shutdown starts and when it completes.
 */
public interface ITShutdownObserver
{
   /**
    * Notification that the shutdown has started
    */
   void shutdownInitiated();

   /**
    * Notification that the service has shut down
    */
   void shutdownComplete();
}
