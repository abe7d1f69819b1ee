package com.gallerel.services.adapter;

import java.util.Properties;

/**
 * AdapterType provide access to adatper meta-data
 */
public interface AdapterType
{
	/**
	 * The four name and version getters together identify the type, matching the arguments of
	 * AdapterMgmService.getAdapterClassName.
	 */
	public String getApplicationName();

	public String getApplicationVersion();

	public String getAdapterTypeName();

	public String getAdapterVersion();

	/**
	 * @return     String
	 *
	 * @exception  AdapterConfigException
	 */
	public String getAdapterClassName()
		throws AdapterConfigException;

	/**
	 * Create a new adapter of this type with the given properties.
	 * 
	 * @return     void
	 *
	 * @param AdapterInstanceName
	 * @param classID
	 * @param loadFlag
	 * @param propertyList
	 *
	 * @exception  AdapterConfigException
	 */
	public void addAdapterInstance(String AdapterInstanceName,
									String classID,
									boolean loadFlag,
									Properties propertyList)
		throws AdapterConfigException;

} // AdapterType
