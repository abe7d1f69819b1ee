package com.gallerel.management.common.util;

//structure representing a managed attribute of an MBean
public class Attribute
{
	/**
	 * The arguments are not kept in fields, so nothing can be read back from an Attribute.
	 */
	public Attribute (String name, String type, String desc, Property[] properties)
	{
	}
}
