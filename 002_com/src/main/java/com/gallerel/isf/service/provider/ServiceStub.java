package com.gallerel.isf.service.provider;

import com.gallerel.isf.service.ServiceManager;

/**
 * A stub implementation of a Service. Each of the Service
 * methods throw an UnsupportedOperationException.
 **/
public abstract class ServiceStub implements Service
{
    /**
     * Subclasses override only the operations they support; anything left unoverridden fails
     * loudly at call time.
     */
    protected ServiceStub()
    {
    }

    /**
     * Returns the service type for this service.
     *
     * @return The service type.
     **/
    public String getServiceType()
    {
        // The message names the concrete subclass and the method, so the failing call can be
        // traced without a stack trace.
        throw new java.lang.UnsupportedOperationException(getClass().getName() + "#getServiceType()");
    }

    /**
     * Returns the <code>ServiceManager</code> that instantiated
     * this service.
     *
     * @return The <code>ServiceManager</code> that instantiated
     *   this service.
     **/
    public ServiceManager getOwner()
    {
        throw new java.lang.UnsupportedOperationException(getClass().getName() + "#getOwner()");

    }
    
    /**
     * Start the service.
     *
     * @exception Exception If the class
     *                             cannot be started.
     **/
    public void start()
        throws Exception
    {
        throw new java.lang.UnsupportedOperationException(getClass().getName() + "#start()");
    }

    /**
     * Stop the service and release the resources allocated
     * to the object.
     *
     * @exception Exception If the class
     *                             cannot be terminated.
     **/
    public void stop()
        throws Exception
    {
        throw new java.lang.UnsupportedOperationException(getClass().getName() + "#stop()");
    }
}
