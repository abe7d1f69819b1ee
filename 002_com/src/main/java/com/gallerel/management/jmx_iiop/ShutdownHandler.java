package com.gallerel.management.jmx_iiop;

/**
 * This interface can be implemented by any class which wants to take control of the Shutdown
 * process which is requested externally via the ManagementService proxy.
 * The proxy should catch an inter-application shutdown request and call shutdownPending() in the
 * context of the proxy, and then call shutdown() which should perform the internal shutdown processing
 * in the context of the proxy.
 */
public interface ShutdownHandler
{
    /**
     * This method should be called prior to any shutdown processing when a shutdown request has been
     * received externally (e.g. via the ManagementService proxy).
     * The ShutdownException is thrown if an Application wants to refuse a shutdown.
     */
    void shutdownPending(boolean bForceShutdown)
        throws ShutdownException;
    
    /**
     * This method should perform the internal shutdown processing after shutdownPending() has been called.
     */
    void shutdown(boolean bForceShutdown)
        throws ShutdownException;
}
