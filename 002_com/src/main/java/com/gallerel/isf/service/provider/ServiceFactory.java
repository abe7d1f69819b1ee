package com.gallerel.isf.service.provider;

import java.util.Map;

/**
 * This interface is used to create an instance of an implemenation of the 
 * <code>Service</code> interface.
 *
 **/
public interface ServiceFactory
{
    /**
     * Constructs a <code>Service</code> instance from the configuration
     * properties specified. This method is used by a ServiceManager object
     * to load the service into the current context.
     *
     * @param config_props The configuration properties for the IONA service.
     *
     * @return A <code>Service</code> instance
     **/
    public Service createService(Map config_props);
}
