package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Holder used for out and inout Observer parameters. A null value marshals as a nil reference.
 */
public final class ObserverHolder implements org.omg.CORBA.portable.Streamable
{

	//    Field declaration. 

	public Observer value;

	//    Constructors 

	public ObserverHolder()
	{
	}

	public ObserverHolder(Observer initial)
	{
		value = initial;
	}

	//    Operation to read from stream 

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = ObserverHelper.read(istream);
	}

	//    Operation to write to stream 

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		ObserverHelper.write(ostream, value);
	}

	//    Operation to get the typecode 

	public org.omg.CORBA.TypeCode _type()
	{
		return ObserverHelper.type();
	}

}
