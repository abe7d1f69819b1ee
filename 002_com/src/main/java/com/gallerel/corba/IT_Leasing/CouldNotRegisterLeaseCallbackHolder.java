/*
 * Holds a CouldNotRegisterLeaseCallback as a Streamable, with reading and writing done by
 * CouldNotRegisterLeaseCallbackHelper, which moves only the exception id string, so a value filled
 * in by _read carries no reason text.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class CouldNotRegisterLeaseCallbackHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public CouldNotRegisterLeaseCallback value;
	 public CouldNotRegisterLeaseCallbackHolder() { }
	 public CouldNotRegisterLeaseCallbackHolder(CouldNotRegisterLeaseCallback initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = CouldNotRegisterLeaseCallbackHelper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { CouldNotRegisterLeaseCallbackHelper.write(o, value); }
	 public TypeCode _type() { return CouldNotRegisterLeaseCallbackHelper.type(); }
}
