package com.gallerel.services.serviceadapter;

import com.gallerel.adapter.SystemAdapterManager;
import com.gallerel.services.Service;
import com.gallerel.services.ServiceManager;
import com.gallerel.util.AppProperties;

import java.util.Hashtable;

/**
 * Service contract for system adapter managers, bound to the service manager under serviceName.
 */
public interface ServiceAdapterService extends Service {

    /** the well known name for this service when bound to the service manager, value  = "XDI.SERVICEADAPTER"*/
    public static final String serviceName = "XDI.SERVICEADAPTER";

    /**
	 * Initializes the service adapter service.
	 *
	 * @param service the service manager
	 * @param props
	 * @return void
	 */
	public void init(ServiceManager service, AppProperties props);
    
  	/**
  	 * Starts and initializes all the Service Customizers.
  	 */
	public void ready();

  	/**
  	 * Returns the system adapter manager given an application name.
  	 */
	public SystemAdapterManager getSystemAdapterManager(String application)
			throws Exception;

  	/**
  	 * Stops this service.
  	 */
  	public void shutdown();

   	/**
   	 * Returns the table of system adapter managers.
   	 * @return Hashtable
   	 * @exception Exception
   	 */
	public Hashtable getSystemAdapterManagerHashtable() throws Exception;
}
