/*
 * Wraps an AttributeValueChange in a public value field so it can serve as a CORBA out or inout
 * argument. _read, _write and _type all delegate to AttributeValueChangeHelper.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public final class AttributeValueChangeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.omg.DsLogNotification.AttributeValueChange value;
	public AttributeValueChangeHolder ()
	{
	}
	public AttributeValueChangeHolder (final org.omg.DsLogNotification.AttributeValueChange initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		// Replaces value with a freshly built object rather than filling in the old one.
		value = org.omg.DsLogNotification.AttributeValueChangeHelper.read(in);
	}
	public TypeCode _type ()
	{
		return org.omg.DsLogNotification.AttributeValueChangeHelper.type();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		org.omg.DsLogNotification.AttributeValueChangeHelper.write(out,value);
	}
}
