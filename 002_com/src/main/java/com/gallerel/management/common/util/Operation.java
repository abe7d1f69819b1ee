/*
 * Holds the name, type, description and parameters of one MBean operation, plus the owning MBean's
 * object name. The four-argument constructor leaves that object name null.
 */
package com.gallerel.management.common.util;

//structure representing MBean Operation
//and helper
public class Operation
{
	//ObjectName of the owning MBean
	private String m_mbeanName;
	private String m_name;
	private String m_type;
	private String m_desc;
	private Param[]  m_params;

	//some simple contructors...
	public Operation (String name, String type, String desc, Param[] params)
	{
		m_name = name;
		m_type = type;
		m_desc = desc;
		m_params = params;
	}
	public Operation (String mbeanName, String name, String type, String desc, Param[] params)
	{
		m_mbeanName = mbeanName;
		m_name = name;
		m_type = type;
		m_desc = desc;
		m_params = params;
	}

	//some getters.. 
	public String getMBeanObjectName ()
	{
		return m_mbeanName;
	}
	public String getName ()
	{
		return m_name;
	}
	public String getType ()
	{
		return m_type;
	}
	public String getDesc ()
	{
		return m_desc;
	}
	/**
	 * Returns the array passed to the constructor, not a copy, so element changes are seen through
	 * both references.
	 */
	public Param[] getParamObjects ()
	{
		return m_params;
	}

	/**
	 * Prints only the operation name, so two operations with the same name but different
	 * parameters look the same.
	 */
	public String toString ()
	{
		return getName();
	}


}
