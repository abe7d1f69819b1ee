/*
 * Streamable holder for a Current2 reference; because Current2Helper read and write always throw
 * MARSHAL, _read and _write here always fail and only _type works.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class Current2Holder
	implements org.omg.CORBA.portable.Streamable
{
	 public Current2 value;
	 public Current2Holder() { }
	 public Current2Holder(Current2 initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = Current2Helper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { Current2Helper.write(o, value); }
	 public TypeCode _type() { return Current2Helper.type(); }
}
