/*
 * Holds an ObjectCreation in a public value field for use as a CORBA out or inout parameter.
 * _read, _write and _type all delegate to ObjectCreationHelper.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public final class ObjectCreationHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.omg.DsLogNotification.ObjectCreation value;
	public ObjectCreationHolder ()
	{
	}
	public ObjectCreationHolder (final org.omg.DsLogNotification.ObjectCreation initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = org.omg.DsLogNotification.ObjectCreationHelper.read(in);
	}
	public TypeCode _type ()
	{
		return org.omg.DsLogNotification.ObjectCreationHelper.type();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		// A null value makes ObjectCreationHelper.write throw NullPointerException when it reads
		// s.id.
		org.omg.DsLogNotification.ObjectCreationHelper.write(out,value);
	}
}
