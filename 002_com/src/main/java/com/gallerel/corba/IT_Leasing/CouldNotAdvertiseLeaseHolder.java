/*
 * Wraps a CouldNotAdvertiseLease in a mutable Streamable holder, handing reading, writing and the
 * TypeCode to CouldNotAdvertiseLeaseHelper, which marshals the exception id string followed by the
 * reason enum.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class CouldNotAdvertiseLeaseHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public CouldNotAdvertiseLease value;
	 public CouldNotAdvertiseLeaseHolder() { }
	 public CouldNotAdvertiseLeaseHolder(CouldNotAdvertiseLease initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = CouldNotAdvertiseLeaseHelper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { CouldNotAdvertiseLeaseHelper.write(o, value); }
	 public TypeCode _type() { return CouldNotAdvertiseLeaseHelper.type(); }
}
