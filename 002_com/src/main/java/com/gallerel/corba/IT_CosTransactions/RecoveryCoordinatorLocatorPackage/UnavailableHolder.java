/*
 * Streamable holder that lets an Unavailable travel through holder-typed CORBA parameters.
 * Reading, writing and the type code are all delegated to UnavailableHelper.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class UnavailableHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read fills it or a caller assigns it.
	 */
	public Unavailable value;
	public UnavailableHolder()
	{
	}

	public UnavailableHolder(Unavailable newValue)
	{
		value = newValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = UnavailableHelper.read(_in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		UnavailableHelper.write(_out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return UnavailableHelper.type();
	}
}
