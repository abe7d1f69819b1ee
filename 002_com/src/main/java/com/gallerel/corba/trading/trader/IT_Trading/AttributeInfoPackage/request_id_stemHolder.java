/*
 * Wraps a byte array so it can travel as an out or inout argument. Reading, writing and the type
 * code all go through the octet-sequence helper, and value stays null after the no-argument
 * constructor.
 */
package com.gallerel.corba.trading.trader.IT_Trading.AttributeInfoPackage;

/**
 * No equivalent java type; streamable anonymous class found.
 **/
public final class request_id_stemHolder
	implements org.omg.CORBA.portable.Streamable
{
	public byte[] value;
	public request_id_stemHolder()
	{
	}
	public request_id_stemHolder(byte[] initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _stream)
	{
		this.value = request_id_stemHelper.read(_stream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream _stream)
	{
		request_id_stemHelper.write(_stream, this.value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return request_id_stemHelper.type();
	}
}
