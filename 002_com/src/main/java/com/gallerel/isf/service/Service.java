package com.gallerel.isf.service;

/**
 * All services must implement the Service interface.
 **/
public interface Service
{
    /**
     * Returns the service type for this service.
     *
     * @return The service type.
     **/
    public String getServiceType();

    /**
     * Returns the <code>ServiceManager</code> that instantiated
     * this service.
     *
     * @return The <code>ServiceManager</code> that instantiated
     *   this service.
     **/
    public ServiceManager getOwner();
}
