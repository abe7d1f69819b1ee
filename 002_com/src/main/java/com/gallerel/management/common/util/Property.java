package com.gallerel.management.common.util;

//structure representing a property (name/value pair) of an MBean attribute
public class Property
{
	private String m_name;
	private String m_value;

	public Property (String name, String value)
	{
		m_name = name;
		m_value = value;
	}
	public String getName ()
	{
		return m_name;
	}
	public String getValue ()
	{
		return m_value;
	}
}
