package com.gallerel.corba.IT_CORBA_SSO;

public final class SSOTokenCreationExceptionHolder implements org.omg.CORBA.portable.Streamable 
{
	 public SSOTokenCreationException	value	= null;

	/**
	 * Use the default constructor to create a holder for the type SSOTokenCreationException.
	 */
	public SSOTokenCreationExceptionHolder()
	{
	}
	/**
	 * Holder for SSOTokenCreationException, used when streaming it as a value.
	 */
	public SSOTokenCreationExceptionHolder ( SSOTokenCreationException initial)
	{
		value = initial;
	}

	/**
	 * Reads the value from the given stream.
	 * @param i is the stream from where the value will be read.
	 */
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = SSOTokenCreationExceptionHelper.read(i);
	}

	/**
	 *	Writes the value to the given stream.
	 *	@param o is the stream to write in.
	 */	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		SSOTokenCreationExceptionHelper.write(o, value);
	}

	/**
	 * Returns the TypeCode of the Streamable so it can be inserted into an any.
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return SSOTokenCreationExceptionHelper.type();
	}
}
