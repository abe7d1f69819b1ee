/*
 * Holder for a PasswordRetrieval reference passed as an out or inout parameter; _read, _write and
 * _type forward to PasswordRetrievalHelper, so streaming through this holder throws MARSHAL.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PasswordRetrievalHolder	implements Streamable
{
	public PasswordRetrieval value;
	public PasswordRetrievalHolder()
	{
	}
	public PasswordRetrievalHolder(PasswordRetrieval value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = PasswordRetrievalHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PasswordRetrievalHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return PasswordRetrievalHelper.type ();
	}
}
