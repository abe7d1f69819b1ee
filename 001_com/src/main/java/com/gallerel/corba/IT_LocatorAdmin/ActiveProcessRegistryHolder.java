/*
 * Holds an ActiveProcessRegistry for out and inout parameters. _read, _write and _type all go
 * through ActiveProcessRegistryHelper, so a reference read in has already been narrowed.
 */
package com.gallerel.corba.IT_LocatorAdmin;

final public class ActiveProcessRegistryHolder implements org.omg.CORBA.portable.Streamable 
{
	public ActiveProcessRegistry value;

	public ActiveProcessRegistryHolder() 
	{
	}

	public ActiveProcessRegistryHolder(ActiveProcessRegistry initial) 
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in_arg) 
	{
		ActiveProcessRegistry tmpvalue;
		tmpvalue = ActiveProcessRegistryHelper.read(in_arg);
		value = (ActiveProcessRegistry)tmpvalue;
	}

	public org.omg.CORBA.TypeCode _type() 
	{
		return ActiveProcessRegistryHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream out_arg) 
	{
		ActiveProcessRegistryHelper.write(out_arg, value );
	}
}
