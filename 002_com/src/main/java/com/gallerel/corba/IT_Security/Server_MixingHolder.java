/*
 * Holds a Server_Mixing reference for out and inout parameters; _read, _write and _type all
 * delegate to Server_MixingHelper, and value is null until it is set or read.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.portable.Streamable;

public final class Server_MixingHolder
	implements Streamable
{
	public com.gallerel.corba.IT_Security.Server_Mixing value;
	public Server_MixingHolder() {}
	public Server_MixingHolder( com.gallerel.corba.IT_Security.Server_Mixing initial )
	{
		value = initial;
	}
	public void _read( org.omg.CORBA.portable.InputStream i )
	{
		value = Server_MixingHelper.read(i);
	}
	public void _write( org.omg.CORBA.portable.OutputStream o )
	{
		Server_MixingHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return Server_MixingHelper.type();
	}
} // class Server_MixingHolder
