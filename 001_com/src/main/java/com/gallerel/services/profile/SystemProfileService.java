package com.gallerel.services.profile;

import com.gallerel.services.Service;
import com.gallerel.services.ServiceManager;
import com.gallerel.util.AppProperties;

/**
 * The XDI.SYSPROFILE <code>Service</code> provides an interface to
 * attain the system profile data.
 */
public interface SystemProfileService
	extends
		Service
{
	/**
	 * XDI.SYSPROFILE
	 */
	String					serviceName = "XDI.SYSPROFILE";

	/**
	 * Initialize <code>Service</code>.
	 */
	void					init(ServiceManager theServiceManager
								, AppProperties theAppProperties);

	/**
	 * Service is ready to serve.
	 */
	void					ready();

	/**
	 * Stop servicing and release all resources.
	 */
	void					shutdown();

	/**
	 * Returns the root of the loaded profile tree.
	 */
	SystemProfile			getSystemProfile()
								throws Exception;
}
