/*
 * Streamable wrapper around one PEMCertChainFileAuthData for use where a mutable reference is
 * needed. _read replaces value with a freshly built struct, while _write and _type delegate to the
 * helper.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PEMCertChainFileAuthDataHolder implements org.omg.CORBA.portable.Streamable
{
	public PEMCertChainFileAuthData value;

	public PEMCertChainFileAuthDataHolder()
	{
	}

	public PEMCertChainFileAuthDataHolder(PEMCertChainFileAuthData v)
	{
		value = v;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = PEMCertChainFileAuthDataHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PEMCertChainFileAuthDataHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return PEMCertChainFileAuthDataHelper.type();
	}

}
