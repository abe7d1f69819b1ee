package com.gallerel.management.common.util;

//structure representing a managed attribute of an MBean
public class Attribute
{
	private String m_name;
	private String m_type;
	private String m_desc;
	private Property[] m_properties;

	public Attribute (String name, String type, String desc, Property[] properties)
	{
		m_name = name;
		m_type = type;
		m_desc = desc;
		m_properties = properties;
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
	public Property[] getProperties ()
	{
		return m_properties;
	}
}
