/*
 * Streamable holder that lets a HeuristicRollback be passed as an out or inout argument; every
 * call is handed to HeuristicRollbackHelper.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicRollback"
 */

public final class HeuristicRollbackHolder
	implements org.omg.CORBA.portable.Streamable
{
	public HeuristicRollback value;

	public HeuristicRollbackHolder()
	{
	}
	public HeuristicRollbackHolder(HeuristicRollback initial)
	{
		value = initial;
	}
	/**
	 * Replaces value with a new instance built from the stream; the old reference is dropped.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = HeuristicRollbackHelper.read(out);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return HeuristicRollbackHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		HeuristicRollbackHelper.write(in,value);
	}
}
