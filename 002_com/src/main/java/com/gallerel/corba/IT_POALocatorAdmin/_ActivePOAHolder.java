package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Holder class for : _ActivePOA
 */
public final class _ActivePOAHolder 
	implements org.omg.CORBA.portable.Streamable
{
	/** Internal value of the _ActivePOA */
	public com.gallerel.corba.IT_POALocatorAdmin._ActivePOA value;
		
	/** Default constructor */
	public _ActivePOAHolder()
	{ }

	/** 
	 * Constructor making use of the value.
	 * @param  initialValue initial value for the value.
	 */
	public _ActivePOAHolder (com.gallerel.corba.IT_POALocatorAdmin._ActivePOA initialValue)
	{
		// Holder for use with out and inout parameters of type _ActivePOA.
		value = initialValue;
	}

	/** 
	 * Read _ActivePOA from the stream.
	 * 
	 * @param  istream the input stream from which to read the value
	 */
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		// Replaces the held value with the reference read from the stream.
		value = com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.read(istream);
	}


	/** 
	 * Write _ActivePOA into the stream.
	 * 
	 * @param  ostream the output stream in which to write the value
	 */
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.write(ostream, value);
	}
	
	/**
	 * Return the _ActivePOA TypeCode.
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.type();
	}

}
