/*
 * Holds an ObtainInfoMode so it can be passed as an out or inout value, handing streaming and
 * TypeCode lookup to ObtainInfoModeHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class ObtainInfoModeHolder implements Streamable
{
	// instance variables
	public org.omg.CosNotifyChannelAdmin.ObtainInfoMode value;

	// constructors
	public
		ObtainInfoModeHolder ()
	{
		this.value = null;
	}

	public
		ObtainInfoModeHolder (org.omg.CosNotifyChannelAdmin.ObtainInfoMode _value)
	{
		this.value = _value;
	}

	// methods
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		// The value read is one of the shared singletons, or IT_ENUM_MAX for an unknown code.
		this.value = org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write(_out, this.value);
	}

}
