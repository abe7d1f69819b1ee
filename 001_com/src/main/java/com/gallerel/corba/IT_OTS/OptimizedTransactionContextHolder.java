/*
 * Holds an OptimizedTransactionContext for out and inout parameters. _read replaces value with a
 * struct newly built by the helper, and _write sends the current value's c and t fields in that
 * order.
 */
package com.gallerel.corba.IT_OTS;

/**
 * Generated from struct definition of <code>OptimizedTransactionContext</code>.
 */

public final class OptimizedTransactionContextHolder
	implements org.omg.CORBA.portable.Streamable
{
	public OptimizedTransactionContext value;
	public OptimizedTransactionContextHolder()
	{
	}
	public OptimizedTransactionContextHolder(OptimizedTransactionContext initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = OptimizedTransactionContextHelper.read(_in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return OptimizedTransactionContextHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		OptimizedTransactionContextHelper.write(_out,value);
	}
}
