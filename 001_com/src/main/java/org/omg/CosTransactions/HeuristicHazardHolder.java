/*
 * Streamable wrapper around a HeuristicHazard for out and inout parameters, forwarding each stream
 * and type call to HeuristicHazardHelper.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicHazard"
 */

public final class HeuristicHazardHolder
	implements org.omg.CORBA.portable.Streamable
{
	public HeuristicHazard value;

	public HeuristicHazardHolder()
	{
	}
	public HeuristicHazardHolder(HeuristicHazard initial)
	{
		value = initial;
	}
	/**
	 * The new value comes from HeuristicHazardHelper.read, so it carries no reason text.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = HeuristicHazardHelper.read(out);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return HeuristicHazardHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		HeuristicHazardHelper.write(in,value);
	}
}
