/*
 * Streamable holder for a Current reference; because CurrentHelper read and write always throw
 * MARSHAL, _read and _write here always fail and only _type works.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;

final public class CurrentHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public Current value;
	 public CurrentHolder() { }
	 public CurrentHolder(Current initial) { value = initial; }
	 public void _read(org.omg.CORBA.portable.InputStream i) { value = CurrentHelper.read(i); }
	 public void _write(org.omg.CORBA.portable.OutputStream o) { CurrentHelper.write(o, value); }
	 public TypeCode _type() { return CurrentHelper.type(); }
}
