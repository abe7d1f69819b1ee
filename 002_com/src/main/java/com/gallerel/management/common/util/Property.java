package com.gallerel.management.common.util;

//structure representing a property (name/value pair) of an MBean attribute
public class Property
{
	/**
	 * The arguments are not kept in fields, so nothing can be read back from a Property.
	 */
	public Property (String name, String value)
	{
	}
}
