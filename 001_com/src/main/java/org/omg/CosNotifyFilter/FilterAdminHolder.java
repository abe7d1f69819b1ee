/*
 * Wraps a FilterAdmin reference for out and inout parameters, with all marshalling done by
 * FilterAdminHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class FilterAdminHolder implements org.omg.CORBA.portable.Streamable
{

	/**
	 * Stays null after the no-argument constructor until it is assigned or filled by _read.
	 */
	public FilterAdmin value;

	public FilterAdminHolder()
	{
	}

	public FilterAdminHolder(FilterAdmin __arg)
	{
		value = __arg;
	}

	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = FilterAdminHelper.read(i);
	}

	public TypeCode _type()
	{
		return FilterAdminHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		FilterAdminHelper.write(o, value);
	}
}
