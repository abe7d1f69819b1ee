/*
 * Mutable Streamable box for a LeaseAdvertisementError; its helper writes value() as an unsigned
 * long and reads it back through from_int, so an unknown code becomes IT_ENUM_MAX.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class LeaseAdvertisementErrorHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public LeaseAdvertisementError value;
	 public LeaseAdvertisementErrorHolder() { }
	 public LeaseAdvertisementErrorHolder(LeaseAdvertisementError initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = LeaseAdvertisementErrorHelper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { LeaseAdvertisementErrorHelper.write(o, value); }
	 public TypeCode _type() { return LeaseAdvertisementErrorHelper.type(); }
}
