package com.gallerel.corba.IT_CORBA_SSO;

/**
 * Holder type for CorbaSSO_TLS_Manager.
 */
public final class CorbaSSO_TLS_ManagerHolder implements org.omg.CORBA.portable.Streamable 
{
	 /**
	  * Null until set by the constructor or by _read.
	  */
	 public CorbaSSO_TLS_Manager	value	= null;

	/**
	 * Use the default constructor to create a holder for the type CorbaSSO_TLS_Manager.
	 */
	public CorbaSSO_TLS_ManagerHolder()
	{
	}
	public CorbaSSO_TLS_ManagerHolder( CorbaSSO_TLS_Manager initial)
	{
		value = initial;
	}

	/**
	 * Reads the value from the given stream.
	 * @param i is the stream from where the value will be read.
	 */
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// Replaces the held value with the narrowed reference, which may be null.
		value = CorbaSSO_TLS_ManagerHelper.read(i);
	}

	/**
	 *	Writes the value to the given stream.
	 *	@param o is the stream to write in.
	 */	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		CorbaSSO_TLS_ManagerHelper.write(o, value);
	}

	/**
	 * Returns the TypeCode of the Streamable so it can be inserted into an any.
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return CorbaSSO_TLS_ManagerHelper.type();
	}
}
