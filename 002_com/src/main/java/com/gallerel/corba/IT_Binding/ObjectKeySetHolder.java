/*
 * Streamable holder for an ObjectKeySet kept in the public value field. _read and _write call
 * ObjectKeySetHelper and so end in MARSHAL, while _type returns the helper's cached interface type
 * code.
 */
package com.gallerel.corba.IT_Binding;

public final class ObjectKeySetHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_Binding.ObjectKeySet value;

	public ObjectKeySetHolder() {}

	public ObjectKeySetHolder(com.gallerel.corba.IT_Binding.ObjectKeySet initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = ObjectKeySetHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		ObjectKeySetHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ObjectKeySetHelper.type();
	}
}
