/*
 * Carries one NodeSetup reference for out and inout parameters, handing stream reading, writing
 * and the type code to NodeSetupHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class NodeSetupHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until it is assigned or read.
	 */
	public NodeSetup value;

	public NodeSetupHolder ()
	{
	}
	public NodeSetupHolder (final NodeSetup initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = NodeSetupHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		NodeSetupHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return NodeSetupHelper.type ();
	}
}
