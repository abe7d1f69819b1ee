/*
 * Holds a FollowOption for Streamable use. _read replaces value with the enum decoded by
 * FollowOptionHelper, and _write and _type delegate to the same helper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FollowOptionHolder implements Streamable
{
	/**
	 * Null until assigned by the constructor or _read.
	 */
	public FollowOption value = null;
	
	public FollowOptionHolder ()
	{
	}
	
	public FollowOptionHolder (final FollowOption initial)
	{
		value = initial;
	}
	
	public void _read (final InputStream i)
	{
		value = FollowOptionHelper.read(i);
	}
	
	public void _write (final OutputStream o)
	{
		FollowOptionHelper.write(o, value);
	}
	
	public TypeCode _type ()
	{
		return FollowOptionHelper.type();
	}
}
