/*
 * Carries a Server reference for out and inout parameters, reading, writing and describing it
 * through ServerHelper; value stays null until it is assigned or read from a stream.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.portable.Streamable;

public final class ServerHolder
	implements Streamable
{
	public com.gallerel.corba.IT_Security.Server value;
	public ServerHolder() {}
	public ServerHolder( com.gallerel.corba.IT_Security.Server initial )
	{
		value = initial;
	}
	public void _read( org.omg.CORBA.portable.InputStream i )
	{
		value = ServerHelper.read(i);
	}
	public void _write( org.omg.CORBA.portable.OutputStream o )
	{
		ServerHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ServerHelper.type();
	}
} // class ServerHolder
