/*
 * Holds a LeaseCallback reference; _read narrows the unmarshalled object through
 * LeaseCallbackHelper, wrapping a matching foreign reference in a stub, and throws BAD_PARAM if it
 * is not a LeaseCallback.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class LeaseCallbackHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public LeaseCallback value;
	 public LeaseCallbackHolder() { }
	 public LeaseCallbackHolder(LeaseCallback initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = LeaseCallbackHelper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { LeaseCallbackHelper.write(o, value); }
	 public TypeCode _type() { return LeaseCallbackHelper.type(); }
}
