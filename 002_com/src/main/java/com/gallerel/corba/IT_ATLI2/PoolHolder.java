/*
 * Streamable holder for a Pool reference; apart from _type, its stream methods go through
 * PoolHelper and so throw MARSHAL.
 */
package com.gallerel.corba.IT_ATLI2;

public final class PoolHolder	implements org.omg.CORBA.portable.Streamable
{
	public Pool value;
	public PoolHolder()
	{
	}

	public PoolHolder(final Pool initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = PoolHelper.read( in );
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return PoolHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		PoolHelper.write( _out,value );
	}

}
