package com.gallerel.services.adapter;

import com.gallerel.adapter.HandlerEntry;
import com.gallerel.adapter.HandlerProperty;
import com.gallerel.services.Service;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * AdapterMgmService provide management facilities for adapters.
 */
public interface AdapterMgmService extends Service
{
	/**
	 * Name under which this service is registered and looked up.
	 */
	public static final String serviceName = "XDI.ADAPTERMGM";

	/**
	 * Get a vector of HandlerEntry that are fetched based on the name.
	 *
	 * @param handlerName Handler object needs to have this name in its
	 *                    attribute handlerName.
	 *
	 * @return         A vector of HandlerEntry objects that have the specified name.
	 *
	 * @exception  AdapterConfigException
	 */
    public Vector getHandlerEntry (String handlerName)
    	throws AdapterConfigException;

	/**
	 * Get a vector of all HandlerEntry objects.
	 *
	 * @return         A vector of HandlerEntry objects.
	 *
	 * @exception  AdapterConfigException
	 */
    public Vector getHandlerEntry ()
    	throws AdapterConfigException;

	/**
	 * Add a handler to the table.
	 *
	 * @param newHandlerEntry New HandlerEntry that needs to be added.
	 *
	 * @exception  AdapterConfigException
	 */
	public void addHandlerEntry (HandlerEntry newHandlerEntry)
		throws AdapterConfigException;

	/**
	 * Update a handler in the table.
	 *
	 * @param oldHandlerEntry Old HandlerEntry that needs to be replaced.
	 * @param newHandlerEntry New HandlerEntry that replaces the old one.
	 *
	 * @exception  AdapterConfigException
	 */
	public void updateHandlerEntry (HandlerEntry oldHandlerEntry,
		HandlerEntry newHandlerEntry) throws AdapterConfigException;

	/**
	 * Delete a handler from the table.
	 *
	 * @param handlerEntry HandlerEntry that needs to be deleted.
	 *
	 * @exception  AdapterConfigException.
	 */
	public void deleteHandlerEntry (HandlerEntry handlerEntry)
		throws AdapterConfigException;

	/**
	 * Get a vector of HandlerProperty that are fetched based on the name.
	 *
	 * @param propertyName HandlerProperty object needs to have this name in its
	 *                    attribute propertyName.
	 *
	 * @return         A vector of HandlerProperty objects that have the specified name.
	 *
	 * @exception  AdapterConfigException
	 */
    public Vector getHandlerProperty (String propertyName)
		throws AdapterConfigException;

	/**
	 * Get a vector of all HandlerProperty objects.
	 *
	 * @return         A vector of HandlerProperty objects.
	 *
	 * @exception  AdapterConfigException
	 */
    public Vector getHandlerProperty ()
		throws AdapterConfigException;

	/**
	 * Add a Property to the table.
	 *
	 * @param newHandlerProperty New HandlerProperty that needs to be added.
	 *
	 * @exception  AdapterConfigException
	 */
	public void addHandlerProperty (HandlerProperty newHandlerProperty)
		throws AdapterConfigException;

	/**
	 * Update a Property in the table.
	 *
	 * @param oldHandlerProperty Old HandlerProperty that needs to be replaced.
	 * @param newHandlerProperty New HandlerProperty that replaces the old one.
	 *
	 * @exception  AdapterConfigException
	 */
	public void updateHandlerProperty (HandlerProperty oldHandlerProperty,
		HandlerProperty newHandlerProperty) throws AdapterConfigException;

	/**
	 * Delete a Property from the table.
	 *
	 * @param handlerProperty HandlerProperty that needs to be deleted.
	 *
	 * @exception  AdapterConfigException.
	 */
	public void deleteHandlerProperty (HandlerProperty handlerProperty)
		throws AdapterConfigException;

	/**
	 * Get all AdapterTypes information from the Repository for configuration.
	 *
	 * @return     Enumeration
	 *
	 * @exception  AdapterConfigException
	 */
	public Enumeration getAdapterTypes()
		throws AdapterConfigException;

	/**
	 * Enumerate Unique Applications
	 *
	 * @return     Enumeration
	 *
	 * @exception  AdapterConfigException
	 */
	public Enumeration getApplications() throws AdapterConfigException;

	/**
	 * Enumerate Versions for Unique Applications
	 *
	 * @return     Enumeration
	 *
	 * @exception  AdapterConfigException
	 */
	public Enumeration getApplicationVersions( String ApplicationName )
		throws AdapterConfigException;

	/**
	 * Get unique adapter names
	 *
	 * @return     Enumeration
	 *
	 * @exception  AdapterConfigException
	 */
	public Enumeration getAdapterTypeNames(String ApplicationName)
		throws AdapterConfigException;


	/**
	 * Enumerate Versions for Unique AdapterTypes
	 *
	 * @return     Enumeration
	 *
	 * @exception  AdapterConfigException
	 */
	public Enumeration getAdapterVersions(String AdapterTypeName)
        throws AdapterConfigException;
	/**
	 * Add an Adapter Instance to the Repository
	 *
	 * @exception  AdapterConfigException
	 */
	public void addAdapterInstance(String appName,
										String appVers,
										String adapterName,
										String adapterVers,
										String className,
										String instName,
										boolean loadAtStartup,
										Properties props)
		throws AdapterConfigException;

	/**
	 * Delete an Adapter Instance from the Repository
	 *
	 * @exception  AdapterConfigException
	 */
	public void deleteAdapterInstance(String instanceName)
		throws AdapterConfigException;

	/**
	 * Get Load At Startup Option on Adapter Instance
	 *
	 * @return     boolean
	 *
	 * @exception  AdapterConfigException
	 */
	public boolean isAdapterInstLoadedAtStartUp(String instName)
		throws AdapterConfigException;

	/**
	 * Set Load At Startup Option on Adapter Instance
	 *
	 * @exception  AdapterConfigException
	 */
	 public void setAdapterInstLoadedAtStartUp(String instName, boolean value)
		throws AdapterConfigException;

	/**
	 * Set value of a property for adapter instance configuration
	 *
	 * @exception  AdapterConfigException
	 */
	public void setAdapterProperty(String instanceName,
									 String propName,
									 String value)
		throws AdapterConfigException;

	/**
	 * Set values of a set of properties for adapter instance configuration
	 *
	 * @exception  AdapterConfigException
	 */
	public void setAdapterProperties(String instanceName,
										Properties props)
		throws AdapterConfigException;

	/**
	 * Delete a property from adapter instance configuration
	 *
	 * @exception  AdapterConfigException
	 */
	public void deleteAdapterProperty(String instanceName,
										String propName)
		throws AdapterConfigException;

	/**
	 * Get the list of installed AdapterInstances for an AdapterType
	 *
	 * @return     Enumeration
	 *
	 * @exception  AdapterConfigException
	 */
	public Enumeration getAdapterInstances(String appName,
											String appVers,
											String adapterName,
											String adapterVers)
		throws AdapterConfigException;

	/**
	 * Return unique resource id for an adapter instance
	 *
	 * @return     String
	 *
	 * @exception  AdapterConfigException
	 */
	public String getAdapterInstancesID(String instanceName)
		throws AdapterConfigException;

	/**
	 * Get properties associated with an adapter instance
	 *
	 * @return     Properties
	 *
	 * @exception  AdapterConfigException
	 */
	public Properties getAdapterProperties(String instanceName)
		throws AdapterConfigException;

	/**
	 * Get value of a property associated with an adapter instance
	 *
	 * @return     String
	 *
	 * @exception  AdapterConfigException
	 */
	public String getAdapterProperty(String instanceName, String propertyName)
		throws AdapterConfigException;

	/**
	 * Get  the class name associated with an adapter type
	 *
	 * @return     String
	 *
	 * @exception  AdapterConfigException
	 */
	public String getAdapterClassName(String appName,
										String appVersion,
										String adapterName,
							     		String adapterVersion)
		throws AdapterConfigException;

	/**
	 * Get  the class name associated with an adapter instance
	 *
	 * @return     String
	 *
	 * @exception  AdapterConfigException
	 */
	public String getAdapterClassName(String instName)
		throws AdapterConfigException;

	/**
	 * Class names across all adapter types, with no filter.
	 */
	public Enumeration getAdapterClassNames()
		throws AdapterConfigException;

	/**
	 * Gives the metadata of the adapter type that the named instance was created from.
	 */
	public AdapterType getAdapterType(String instName)
		throws AdapterConfigException;


} // AdapterMgmService
