/*
 * Streamable holder for an IORProxy in the public value field. _read and _write go through
 * IORProxyHelper, whose read and write throw MARSHAL, and _type returns that helper's cached type
 * code.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.art.binding.IORProxy;

public final class IORProxyHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public IORProxy value;

	public IORProxyHolder() {}

	public IORProxyHolder(IORProxy initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = IORProxyHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		IORProxyHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return IORProxyHelper.type();
	}
}
