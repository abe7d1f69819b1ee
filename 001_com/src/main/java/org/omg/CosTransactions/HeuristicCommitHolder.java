/*
 * Streamable box that lets a HeuristicCommit be passed as an out or inout argument; _read and
 * _write delegate to HeuristicCommitHelper.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicCommit"
 */

public final class HeuristicCommitHolder
	implements org.omg.CORBA.portable.Streamable
{
	public HeuristicCommit value;

	public HeuristicCommitHolder()
	{
	}
	public HeuristicCommitHolder(HeuristicCommit initial)
	{
		value = initial;
	}
	/**
	 * Replaces value with a new instance, whose message is the bare repository id.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = HeuristicCommitHelper.read(out);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return HeuristicCommitHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		HeuristicCommitHelper.write(in,value);
	}
}
