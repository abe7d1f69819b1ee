package com.gallerel.management.common.util;

//structure representing a parameter of an MBean Operation
public class Param
{
	private String m_name;
	private String m_type;
	private String m_desc;

	//some simple contructors...
	public Param (String name, String type, String desc)
	{
		m_name = name;
		m_type = type;
		m_desc = desc;
	}
	//some getters.. 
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
}
