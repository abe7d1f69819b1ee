/*
 * Streamable wrapper holding one InternalAuthenticateGSSUPCredentials reference in value for out
 * and inout parameters; both constructors only set value, and _read, _write and _type forward to
 * InternalAuthenticateGSSUPCredentialsHelper, so streaming the holder ends in that helper's
 * MARSHAL exception.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InternalAuthenticateGSSUPCredentialsHolder	implements Streamable
{
	public InternalAuthenticateGSSUPCredentials value;
	public InternalAuthenticateGSSUPCredentialsHolder()
	{
	}
	public InternalAuthenticateGSSUPCredentialsHolder(InternalAuthenticateGSSUPCredentials value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = InternalAuthenticateGSSUPCredentialsHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		InternalAuthenticateGSSUPCredentialsHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return InternalAuthenticateGSSUPCredentialsHelper.type ();
	}
}
