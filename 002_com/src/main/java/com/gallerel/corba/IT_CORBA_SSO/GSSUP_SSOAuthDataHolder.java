package com.gallerel.corba.IT_CORBA_SSO;

public final class GSSUP_SSOAuthDataHolder implements org.omg.CORBA.portable.Streamable 
{
	 public GSSUP_SSOAuthData	value	= null;

	/**
	 * Use the default constructor to create a holder for the type GSSUP_SSOAuthData.
	 */
	public GSSUP_SSOAuthDataHolder()
	{
	}
	/**
	 * Holder for GSSUP_SSOAuthData used as an out or inout parameter.
	 */
	public GSSUP_SSOAuthDataHolder ( GSSUP_SSOAuthData initial)
	{
		value = initial;
	}

	/**
	 * Reads the value from the given stream.
	 * @param i is the stream from where the value will be read.
	 */
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = GSSUP_SSOAuthDataHelper.read(i);
	}

	/**
	 *	Writes the value to the given stream.
	 *	@param o is the stream to write in.
	 */	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		GSSUP_SSOAuthDataHelper.write(o, value);
	}

	/**
	 * Returns the TypeCode of the Streamable so it can be inserted into an any.
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return GSSUP_SSOAuthDataHelper.type();
	}
}
