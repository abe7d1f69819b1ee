/*
 * Carries an ObjectDeletion in a public value field for CORBA out and inout parameters. _read,
 * _write and _type all delegate to ObjectDeletionHelper.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public final class ObjectDeletionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.omg.DsLogNotification.ObjectDeletion value;
	public ObjectDeletionHolder ()
	{
	}
	public ObjectDeletionHolder (final org.omg.DsLogNotification.ObjectDeletion initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = org.omg.DsLogNotification.ObjectDeletionHelper.read(in);
	}
	public TypeCode _type ()
	{
		return org.omg.DsLogNotification.ObjectDeletionHelper.type();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		// A null value makes ObjectDeletionHelper.write throw NullPointerException when it reads
		// s.id.
		org.omg.DsLogNotification.ObjectDeletionHelper.write(out,value);
	}
}
