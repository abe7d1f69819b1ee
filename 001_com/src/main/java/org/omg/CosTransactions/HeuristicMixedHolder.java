/*
 * Holder that carries a HeuristicMixed through out and inout parameters, with all streaming done
 * by HeuristicMixedHelper.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicMixed"
 */

public final class HeuristicMixedHolder
	implements org.omg.CORBA.portable.Streamable
{
	public HeuristicMixed value;

	public HeuristicMixedHolder()
	{
	}
	public HeuristicMixedHolder(HeuristicMixed initial)
	{
		value = initial;
	}
	/**
	 * Overwrites value with a fresh exception read from the stream.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = HeuristicMixedHelper.read(out);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return HeuristicMixedHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		HeuristicMixedHelper.write(in,value);
	}
}
