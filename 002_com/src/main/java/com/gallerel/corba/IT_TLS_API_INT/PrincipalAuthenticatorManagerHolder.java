/*
 * Holder carrying one PrincipalAuthenticatorManager in value for out and inout parameters; _read
 * assigns whatever PrincipalAuthenticatorManagerHelper.read returns and _write passes value to the
 * helper's write, both of which throw MARSHAL, while _type reports the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class PrincipalAuthenticatorManagerHolder	implements Streamable
{
	public PrincipalAuthenticatorManager value;
	public PrincipalAuthenticatorManagerHolder()
	{
	}
	public PrincipalAuthenticatorManagerHolder(PrincipalAuthenticatorManager value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = PrincipalAuthenticatorManagerHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PrincipalAuthenticatorManagerHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return PrincipalAuthenticatorManagerHelper.type ();
	}
}
