/*
 * Streamable holder for a Current3 reference; because Current3Helper read and write always throw
 * MARSHAL, _read and _write here always fail and only _type works.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class Current3Holder
	implements org.omg.CORBA.portable.Streamable
{
	 public Current3 value;
	 public Current3Holder() { }
	 public Current3Holder(Current3 initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = Current3Helper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { Current3Helper.write(o, value); }
	 public TypeCode _type() { return Current3Helper.type(); }
}
