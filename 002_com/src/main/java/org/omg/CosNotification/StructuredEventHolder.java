/*
 * Carries a StructuredEvent for out and inout parameters. _read replaces value with a newly
 * decoded event, and _write and _type pass their work to StructuredEventHelper.
 */
package org.omg.CosNotification;

/** 
 * Holder class for : StructuredEvent
 */
public final class StructuredEventHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * This stays null after the no-argument constructor until _read runs or the caller assigns it.
	 */
	public StructuredEvent value;
	public StructuredEventHolder()
	{
	}
	public StructuredEventHolder( StructuredEvent _value )
	{
		this.value = _value;
	}
	public void _read( org.omg.CORBA.portable.InputStream _in )
	{
		value = StructuredEventHelper.read(_in);
	}
	public void _write( org.omg.CORBA.portable.OutputStream _out )
	{
		StructuredEventHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return StructuredEventHelper.type();
	}
}
