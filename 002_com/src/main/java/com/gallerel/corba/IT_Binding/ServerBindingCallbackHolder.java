package com.gallerel.corba.IT_Binding;

/**
 * Streamable holder for a ServerBindingCallback in the public value field. Its _read and _write
 * use ServerBindingCallbackHelper and therefore throw MARSHAL, and _type returns the helper's
 * interface type code.
 */
public final class ServerBindingCallbackHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public ServerBindingCallback value;

	public ServerBindingCallbackHolder() {}

	public ServerBindingCallbackHolder(ServerBindingCallback initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = ServerBindingCallbackHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		ServerBindingCallbackHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ServerBindingCallbackHelper.type();
	}
}
