/*
 * Holds a NotConnected value so the CORBA streaming layer can pass it by reference, handing all
 * reading, writing and TypeCode lookup to NotConnectedHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class NotConnectedHolder implements Streamable
{
	// instance variables
	public org.omg.CosNotifyChannelAdmin.NotConnected value;

	// constructors
	public
		NotConnectedHolder ()
	{
		this.value = null;
	}

	public
		NotConnectedHolder (org.omg.CosNotifyChannelAdmin.NotConnected _value)
	{
		this.value = _value;
	}

	// methods
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		// Replaces the held value with a newly unmarshalled one, dropping whatever reference was
		// held before.
		this.value = org.omg.CosNotifyChannelAdmin.NotConnectedHelper.read(_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.omg.CosNotifyChannelAdmin.NotConnectedHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_out, this.value);
	}

}
