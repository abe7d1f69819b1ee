/*
 * Holder for an InternalTLSCredentials out or inout parameter; value is public and stays null
 * after the no-argument constructor, and every Streamable method delegates to
 * InternalTLSCredentialsHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InternalTLSCredentialsHolder	implements Streamable
{
	public InternalTLSCredentials value;
	public InternalTLSCredentialsHolder()
	{
	}
	public InternalTLSCredentialsHolder(InternalTLSCredentials value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = InternalTLSCredentialsHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		InternalTLSCredentialsHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return InternalTLSCredentialsHelper.type ();
	}
}
