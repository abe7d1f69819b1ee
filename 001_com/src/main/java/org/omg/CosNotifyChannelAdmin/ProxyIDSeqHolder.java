/*
 * Holds an int array of proxy ids for out and inout parameters, handing streaming and TypeCode
 * lookup to ProxyIDSeqHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class ProxyIDSeqHolder implements Streamable
{
	public int[] value;

	// constructors
	public
	ProxyIDSeqHolder ()
	{
		this.value = null;
	}

	public
	ProxyIDSeqHolder (int[] _value)
	{
		this.value = _value;
	}

	// methods
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		// Replaces the array with a newly allocated one sized by the stream's length prefix.
		this.value = org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.read(_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.write(_out, this.value);
	}
}
