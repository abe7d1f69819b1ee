/*
 * Holds one UnsupportedAdmin for Streamable use. _read overwrites value with a newly decoded
 * exception, while _write and _type pass their work to UnsupportedAdminHelper.
 */
package org.omg.CosNotification;

/** 
 * Holder class for : UnsupportedAdmin
 */
public final class UnsupportedAdminHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UnsupportedAdmin value;
	public UnsupportedAdminHolder()
	{
	}
	public UnsupportedAdminHolder( UnsupportedAdmin _value )
	{
		this.value = _value;
	}
	public void _read( org.omg.CORBA.portable.InputStream _in )
	{
		value = UnsupportedAdminHelper.read(_in);
	}
	public void _write( org.omg.CORBA.portable.OutputStream _out )
	{
		UnsupportedAdminHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return UnsupportedAdminHelper.type();
	}
}
