package com.gallerel.services.adapterProcessor;

import com.gallerel.services.Service;
import com.gallerel.services.ServiceManager;
import com.gallerel.util.AppProperties;

/**
 * Lifecycle contract: init, then ready, then shutdown.
 */
public interface AdapterProcessorService extends Service
{
	/**
	 * Name under which this service is registered and looked up.
	 */
	public static final String serviceName = "XDI.ADAPTERPROCESSOR";


	/**
     * Initializer for a Service.  
     * @param sm A reference to the service manager which owns this service.
     * @param config A reference to the application properties to be used to
     * configure this service.
     */
    public void init(ServiceManager sm, AppProperties config);

    /**
     * Transitions the Service to a "Ready" mode of operation.
     * This method is called after init().
     */
    public void ready();
	
    /**
     * Shutdown the Service so it can gracefully exit
     */
    public void shutdown();
	
} // AdapterProcessorService
