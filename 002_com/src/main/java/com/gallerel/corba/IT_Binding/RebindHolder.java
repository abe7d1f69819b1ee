/*
 * Streamable holder for a Rebind in the public value field. Stream input and output go through
 * RebindHelper as an id string plus an Any, and _type returns the helper's type code.
 */
package com.gallerel.corba.IT_Binding;

public final class RebindHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public Rebind value;

	public RebindHolder() {}

	public RebindHolder(Rebind initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = RebindHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		RebindHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return RebindHelper.type();
	}
}
