/*
 * Callback through which the service manager reports that it is ready.
 */
package com.gallerel.services;

public interface ServiceManagerListener
{
    public void notifyReady(ServiceManager sm);
}
