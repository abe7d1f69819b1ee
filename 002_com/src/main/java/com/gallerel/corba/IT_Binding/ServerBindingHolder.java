/*
 * Streamable holder for a ServerBinding in the public value field. _read and _write delegate to
 * ServerBindingHelper and end in MARSHAL, and _type returns its type code.
 */
package com.gallerel.corba.IT_Binding;

public final class ServerBindingHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public ServerBinding value;

	public ServerBindingHolder() {}

	public ServerBindingHolder(ServerBinding initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = ServerBindingHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		ServerBindingHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ServerBindingHelper.type();
	}
}
