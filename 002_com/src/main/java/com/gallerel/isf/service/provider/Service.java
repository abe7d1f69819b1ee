package com.gallerel.isf.service.provider;

/**
 * All services created by <code>ServiceManager</code> objects.
 **/
public interface Service extends com.gallerel.isf.service.Service,
    ServiceTags
{
    /**
     * Signature representing a server side token service.
     * Used during create to tell the service which side
     * it is acting for.
     **/
    public static final int SERVER_SIDE_SERVICE = 1;
    
    /**
     * Signature representing a client side token service.
     **/
    public static final int CLIENT_SIDE_SERVICE = 2;
    
    /**
     * An IONA service is encouraged to support orderly shutdown
     * to allow for clean-up and reset as well as forced-shutdown.
     * In an implementation which does not support orderly shutdown
     * this operation should simply clean-up data and return.
     *
     * @exception Exception If orderly shutdown fails for any reason.
     **/
    public void stop()
        throws Exception;

    /**
     * An IONA service is responsible for long running or
     * repeated tasks. A Service may chose to implement
     * a single start method that starts its main loop
     * or repeatable task running or this method may
     * be used to create any additional threads required
     * to execute this work in the background.
     *
     * This method iterpretation is made by the Service
     * class and so the only guarantee on this method is
     * that it will be called by the ServiceManager to
     * start the service. Any work should be done asynchronously
     * in threads created by the Service during the call
     * to this method.
     *
     * @exception Exception If the service fails to start for any reason.
     **/
    public void start()
        throws Exception;
}
