/*
 * Streamable holder whose public value field holds an Interceptor. Reading or writing it delegates
 * to InterceptorHelper and so throws MARSHAL, and _type returns the helper's type code.
 */
package com.gallerel.corba.IT_Binding;

public final class InterceptorHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public Interceptor value;

	public InterceptorHolder() {}

	public InterceptorHolder(Interceptor initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = InterceptorHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		InterceptorHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return InterceptorHelper.type();
	}
}
