/*
 * Holds one UnsupportedQoS for Streamable use. _read replaces value with a newly decoded
 * exception, and _write and _type defer to UnsupportedQoSHelper.
 */
package org.omg.CosNotification;

/** 
 * Holder class for : UnsupportedQoS
 */
public final class UnsupportedQoSHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UnsupportedQoS value;
	public UnsupportedQoSHolder()
	{
	}
	public UnsupportedQoSHolder( UnsupportedQoS _value )
	{
		this.value = _value;
	}
	public void _read( org.omg.CORBA.portable.InputStream _in )
	{
		value = UnsupportedQoSHelper.read(_in);
	}
	public void _write( org.omg.CORBA.portable.OutputStream _out )
	{
		UnsupportedQoSHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return UnsupportedQoSHelper.type();
	}
}
