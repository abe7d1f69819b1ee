/*
 * Holds a ServerCallback reference in a public mutable field so it can serve as an out or inout
 * CORBA argument; _type, _read and _write all delegate to ServerCallbackHelper.
 */
package com.gallerel.corba.IT_FPS_Agent;

/**
 *	Generated from IDL interface "ServerCallback"
 */

public final class ServerCallbackHolder	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_FPS_Agent.ServerCallback value;

	public ServerCallbackHolder ()
	{
	}
	public ServerCallbackHolder(final com.gallerel.corba.IT_FPS_Agent.ServerCallback initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// The reference that is read is narrowed, so value is either null or a typed
		// ServerCallback.
		value = com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_FPS_Agent.ServerCallbackHelper.write (out,value);
	}
}
