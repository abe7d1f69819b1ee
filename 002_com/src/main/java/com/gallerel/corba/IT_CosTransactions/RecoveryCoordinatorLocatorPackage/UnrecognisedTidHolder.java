/*
 * Streamable holder for passing an UnrecognisedTid through holder-typed CORBA parameters, with
 * _read, _write and _type all forwarded to UnrecognisedTidHelper.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class UnrecognisedTidHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Held exception, null until set through the constructor, direct assignment or _read.
	 */
	public UnrecognisedTid value;
	public UnrecognisedTidHolder()
	{
	}

	public UnrecognisedTidHolder(UnrecognisedTid newValue)
	{
		value = newValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = UnrecognisedTidHelper.read(_in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		UnrecognisedTidHelper.write(_out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return UnrecognisedTidHelper.type();
	}
}
