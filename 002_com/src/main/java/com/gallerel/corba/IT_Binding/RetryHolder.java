/*
 * Streamable holder for a Retry in the public value field. _read and _write rely on RetryHelper's
 * layout of an id string then an Any, and _type returns RetryHelper.type().
 */
package com.gallerel.corba.IT_Binding;

public final class RetryHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public Retry value;

	public RetryHolder() {}

	public RetryHolder(Retry initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = RetryHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		RetryHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return RetryHelper.type();
	}
}
