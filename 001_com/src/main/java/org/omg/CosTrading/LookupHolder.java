/*
 * Wraps a Lookup reference in a Streamable holder for out and inout parameters, with each stream
 * call delegated to LookupHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class LookupHolder implements org.omg.CORBA.portable.Streamable
{
	 public Lookup value;

	 public LookupHolder()
	 {
	 }

	 public LookupHolder(Lookup initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // Reading goes through narrow, so a reference of another type raises BAD_PARAM here.
	   value = LookupHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return LookupHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   LookupHelper.write(o, value);
	 }
	}
